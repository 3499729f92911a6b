/*
 * Waits for an exiting member's contact to load, then calls GroupEventHandler.notifyUserExited on
 * either outcome, which saves the exit notice and removes the member.
 */
package com.fenvolin.lib.im;

class UserExitedCallback implements ContactLoadListener {

    final GroupEventHandler handler;
    final long gid;
    final long exitUid;

    UserExitedCallback(GroupEventHandler handler, long gid, long exitUid) {
        this.handler = handler;
        this.gid = gid;
        this.exitUid = exitUid;
    }

    @Override
    public void onLoaded(IMContact contact) {
        handler.notifyUserExited(gid, exitUid);
    }

    @Override
    public void onFailed() {
        handler.notifyUserExited(gid, exitUid);
    }
}
