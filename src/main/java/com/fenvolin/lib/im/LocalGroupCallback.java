/*
 * Last stage of a group info query. It computes the logged-in user's role in the fetched group,
 * saves the group as a contact if it was already stored, and passes the result or error to
 * GroupFetchTask's handler.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.GroupResultHandler;

class LocalGroupCallback extends GroupResultHandler {
    final GroupFetchTask parent;
    final boolean localExists;

    LocalGroupCallback(GroupFetchTask parent, boolean localExists) {
        this.parent = parent;
        this.localExists = localExists;
    }

    // group type: 0 owner, 1 member, 2 not a member
    @Override
    public void onResult(IMChatGroup group) {
        if (group != null) {
            long account = ImSessionManager.getInstance().getUid();
            group.mGroupType = 2;
            // Membership is tested with a new IMChatGroup built from the account id, so it depends
            // on how that class's equals matches member entries. The owner test runs afterwards,
            // so an owner always ends with type 0.
            if (group.mMembers != null && group.mMembers.contains(new IMChatGroup(account))) {
                group.mGroupType = 1;
            }
            if (group.mOwner == account) {
                group.mGroupType = 0;
            }
            // A group that was not stored before the query is not saved here.
            if (localExists)
                ContactManager.saveContact(group, 1);
        }

        if (parent.callback != null)
            parent.callback.onResult(group);
    }

    @Override
    public void onError(int code, String msg) {
        if (parent.callback != null) {
            parent.callback.onError(code, msg);
        }
    }

}
