/*
 * Handles the server's group info reply for GroupFetchTask and decides whether members are loaded
 * before the result is delivered.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.db.ChatDatabase;
import com.fenvolin.lib.im.handler.GroupResultHandler;

class RemoteGroupCallback extends GroupResultHandler {
    final GroupFetchTask parent;
    final GroupResultHandler callback;
    final boolean localExists;

    RemoteGroupCallback(GroupFetchTask parent, GroupResultHandler callback, boolean localExists) {
        this.parent = parent;
        this.callback = callback;
        this.localExists = localExists;
    }

    @Override
    public void onResult(IMChatGroup group) {
        // A null group goes to the wrapped handler at once. A stored group gets its saved config
        // and unread count copied over. A group that is neither stored nor force refreshed is
        // delivered without members. Otherwise members are loaded first, and the wrapped handler
        // receives the group afterwards.
        if (group == null) {
            if (callback != null)
                callback.onResult(group);
            return;
        }

        if (group != null && localExists) {
            IMChatGroup oldGroup = ChatDatabase.getInstance().getGroup(group.mId);
            parent.groupManager.copyGroupSettings(group, oldGroup);
        }

        if (!localExists && !parent.forceRefresh && callback != null) {
            callback.onResult(group);
        }

        if (localExists || parent.forceRefresh) {
            parent.groupManager.loadGroupDetail(group, callback);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

}
