/*
 * Closes the server-switch activity when a long-valued event names the uid being transferred; the
 * activity adds this listener in onCreate and removes it in onDestroy.
 */
package com.fenvolin.lib.im.ui.customerservice;

import com.fenvolin.lib.im.LongEventListener;

class ConnectStateListener implements LongEventListener {

    final IMServerSwitchActivity activity;

    ConnectStateListener(IMServerSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(long uid) {
        if (activity.connectUid == uid) {
            activity.finish();
        }
    }
}
