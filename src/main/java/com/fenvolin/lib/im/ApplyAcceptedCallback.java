/*
 * Used when another user's group application is accepted: it waits for that user's contact to
 * load, then calls GroupEventHandler.notifyApplicationAccepted with the stored ids and reason.
 */
package com.fenvolin.lib.im;

class ApplyAcceptedCallback implements ContactLoadListener {

    final GroupEventHandler handler;
    final long gid;
    final long fromUid;
    final long joinUid;
    final String reason;

    ApplyAcceptedCallback(GroupEventHandler handler, long gid, long fromUid, long joinUid, String reason) {
        this.handler = handler;
        this.gid = gid;
        this.fromUid = fromUid;
        this.joinUid = joinUid;
        this.reason = reason;
    }

    @Override
    public void onLoaded(IMContact contact) {
        handler.notifyApplicationAccepted(gid, fromUid, joinUid, reason);
    }

    /**
     * A failed load still makes the call, and createJoinMessage then returns null if the user's
     * contact is still not cached.
     */
    @Override
    public void onFailed() {
        handler.notifyApplicationAccepted(gid, fromUid, joinUid, reason);
    }
}
