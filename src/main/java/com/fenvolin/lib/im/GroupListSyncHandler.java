/*
 * Syncs local groups with the server's group list. Stored group conversations missing from the
 * list are deleted first, then offline messages are requested for each listed group from its last
 * message id.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.GroupListHandler;

import java.util.List;

class GroupListSyncHandler extends GroupListHandler {
    final GroupManager groupManager;

    GroupListSyncHandler(GroupManager groupManager) {
        this.groupManager = groupManager;
    }

    @Override
    public void onGroupList(List<IMChatGroup> newGroupList) {
        groupManager.deleteStaleGroups(newGroupList);

        for (int i = 0; i < newGroupList.size(); i++) {
            groupManager.requestGroupInfo(newGroupList.get(i).mId, newGroupList.get(i).mLastMsgID);
        }
    }

}
