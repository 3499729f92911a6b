/*
 * Receives the member list reply for one group, collects the member ids and asks ContactManager to
 * load their contacts, handing the info map on to GroupMembersContactCallback.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.GroupMembersHandler;
import com.fenvolin.lib.im.handler.GroupResultHandler;

import java.util.Iterator;
import java.util.Map;

class GroupMembersFetchHandler extends GroupMembersHandler {
    final GroupManager groupManager;
    final IMChatGroup group;
    final GroupResultHandler callback;

    GroupMembersFetchHandler(GroupManager groupManager, IMChatGroup group, GroupResultHandler callback) {
        this.groupManager = groupManager;
        this.group = group;
        this.callback = callback;
    }

    @Override
    public void handleMembers(Map<Long, GroupMembersHandler.GroupMemberInfo> memberInfos) {
        long[] memberIds = new long[memberInfos.size()];
        int index = 0;
        // index advances in the update clause: three members fill slots 0, 1 and 2 in key set
        // order.
        for (Iterator<Long> scan = memberInfos.keySet().iterator(); scan.hasNext(); index++)
            memberIds[index] = scan.next();

        ContactManager.loadContacts(memberIds, new GroupMembersContactCallback(this, memberInfos));
    }

    /**
     * On error the group is still delivered through onResult, without new members, so the caller
     * gets a result instead of an error.
     */
    @Override
    public void onError(int code, String msg) {
        if (callback != null)
            callback.onResult(group);
    }

}
