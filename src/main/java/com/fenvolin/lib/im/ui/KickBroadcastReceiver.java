/*
 * Passes the kicked-out broadcast to one ConnectionKickHandler and asks it to show the dialog on
 * the activity, which is held weakly so the receiver does not keep it alive.
 */
package com.fenvolin.lib.im.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvolin.lib.im.report.BroadcastActions;

import java.lang.ref.WeakReference;

class KickBroadcastReceiver extends BroadcastReceiver {

    final ConnectionKickHandler handler;

    public KickBroadcastReceiver(ConnectionKickHandler handler, Activity activity) {
        this.handler = handler;
        this.activityRef = new WeakReference<Activity>(activity);
    }

    private WeakReference<Activity> activityRef;

    @Override
    public void onReceive(Context context, Intent intent) {

        // With a cleared or finishing activity the broadcast is not aborted, so a lower-priority
        // receiver can still handle it.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {

            return;
        }

        String action = intent.getAction();
        if (BroadcastActions.kickedOutAction(context).equals(action)) {
            handler.showKickDialog(activityRef.get());
            // Aborts even when showKickDialog returned early, so receivers with lower priority
            // never see this broadcast.
            abortBroadcast();
        }
    }
}
