/*
 * Waits for a kicked member's contact to load, then calls GroupEventHandler.notifyUserRemoved on
 * either outcome to save the removal notice and remove the member from the group.
 */
package com.fenvolin.lib.im;

class UserRemovedCallback implements ContactLoadListener {

    final GroupEventHandler handler;
    final long gid;
    final long kickUid;

    UserRemovedCallback(GroupEventHandler handler, long gid, long kickUid) {
        this.handler = handler;
        this.gid = gid;
        this.kickUid = kickUid;
    }

    @Override
    public void onLoaded(IMContact contact) {
        handler.notifyUserRemoved(gid, kickUid);
    }

    @Override
    public void onFailed() {
        handler.notifyUserRemoved(gid, kickUid);
    }
}
