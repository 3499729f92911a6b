/*
 * Broadcast receiver for the recent-contacts screen. It reloads the conversations whenever a
 * broadcast comes in while the fragment is not marked visible.
 */
package com.fenvolin.lib.im.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualator.framework.annotation.Export;

@Export
class RecentContactReceiver extends BroadcastReceiver {
    final RecentContactFragment fragment;

    RecentContactReceiver(RecentContactFragment recentContactFragment) {
        this.fragment = recentContactFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // While the fragment is visible, broadcasts are ignored and no reload takes place.
        if (!this.fragment.visible) {
            this.fragment.reloadConversations();
        }
    }
}
