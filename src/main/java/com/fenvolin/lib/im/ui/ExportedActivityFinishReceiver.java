/*
 * Kick-out handling matching ActivityFinishReceiver, marked with the Export annotation: when the
 * exit-when-kicked-out action for the held activity arrives and ImClient.loggedIn is set, it
 * finishes that activity.
 */
package com.fenvolin.lib.im.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.report.BroadcastActions;
import com.qualator.framework.annotation.Export;

import java.lang.ref.WeakReference;

@Export
class ExportedActivityFinishReceiver extends BroadcastReceiver {

    /**
     * Weak so a registered receiver does not pin the activity after it is destroyed; get() may
     * therefore return null at any call.
     */
    private WeakReference<Activity> activityRef;

    public ExportedActivityFinishReceiver(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An activity already collected or finishing is left alone.
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            String action = intent.getAction();
            if (BroadcastActions.exitWhenKickoutAction(activityRef.get()).equals(action)) {
                // Finishes only while ImClient.loggedIn is true.
                if (ImClient.loggedIn) {
                    activityRef.get().finish();
                }
            }
        }
    }
}
