/*
 * Used when the current user's own application is accepted: it waits for the group's contact to
 * load, then calls GroupEventHandler.notifyApplicationAccepted, whose join text for the current
 * user needs no user contact.
 */
package com.fenvolin.lib.im;

class SelfApplyAcceptedCallback implements ContactLoadListener {

    final GroupEventHandler handler;
    final long gid;
    final long fromUid;
    final long joinUid;
    final String reason;

    SelfApplyAcceptedCallback(GroupEventHandler handler, long gid, long fromUid, long joinUid, String reason) {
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

    @Override
    public void onFailed() {
        handler.notifyApplicationAccepted(gid, fromUid, joinUid, reason);
    }
}
