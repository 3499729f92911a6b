/*
 * Handles the reply to a join acknowledgement sent by GroupManager.sendGroupRequest. A pushed
 * reply first refreshes the contact data for the group and the other user, then passes the packet
 * to the caller's handler. Errors go straight to that handler, and a null handler is skipped in
 * both cases.
 */
package com.fenvolin.lib.im;

import com.fenvolin.lib.im.handler.PassThroughHandler;
import com.fenvolin.lib.im.handler.ResponseHandler;
import com.fenvolin.lib.im.packet.Packet;

class GroupCreateCallback extends PassThroughHandler {
    final GroupManager groupManager;
    final long groupId;
    final long otherId;
    final ResponseHandler callback;

    GroupCreateCallback(GroupManager groupManager, long groupId, long otherId, ResponseHandler callback) {
        this.groupManager = groupManager;
        this.groupId = groupId;
        this.otherId = otherId;
        this.callback = callback;
    }

    @Override
    public void handlePush(Packet packet) {
        ContactManager.refreshGroup(groupId, otherId);
        if (callback != null)
            callback.deliverResult(packet);
    }

    @Override
    public void onError(int code, String msg) {
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

}
