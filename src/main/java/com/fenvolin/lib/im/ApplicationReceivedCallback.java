/*
 * Holds a join application's details while the applicant's contact loads, then passes them to
 * GroupEventHandler.notifyApplicationReceived whether the load succeeds or fails.
 */
package com.fenvolin.lib.im;

class ApplicationReceivedCallback implements ContactLoadListener {

    final GroupEventHandler handler;
    final long msgId;
    final long gid;
    final long joinUid;
    final String reason;
    final String extra;

    ApplicationReceivedCallback(GroupEventHandler handler, long msgId, long gid, long joinUid, String reason, String extra) {
        this.handler = handler;
        this.msgId = msgId;
        this.gid = gid;
        this.joinUid = joinUid;
        this.reason = reason;
        this.extra = extra;
    }

    /**
     * The loaded contact is ignored; createApplicationMessage looks up both the applicant and the
     * group in ContactManager itself and returns null if either is absent.
     */
    @Override
    public void onLoaded(IMContact contact) {
        handler.notifyApplicationReceived(msgId, gid, joinUid, reason, extra);
    }

    @Override
    public void onFailed() {
        handler.notifyApplicationReceived(msgId, gid, joinUid, reason, extra);
    }
}
