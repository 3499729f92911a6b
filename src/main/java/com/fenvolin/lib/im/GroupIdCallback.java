/*
 * Handles the reply to an offline message request for one group.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.GroupOfflineMsgHandler;

class GroupIdCallback extends GroupOfflineMsgHandler {

    final GroupManager groupManager;
    final long groupId;

    GroupIdCallback(GroupManager groupManager, long groupId) {
        this.groupManager = groupManager;
        this.groupId = groupId;
    }

    @Override
    public void onResult(Long id) {
        // A nonzero id sends another request for this group starting from that id, so pages keep
        // being fetched until the server answers 0.
        if (id != 0) {
            groupManager.requestGroupInfo(groupId, id);
        }
    }
}
