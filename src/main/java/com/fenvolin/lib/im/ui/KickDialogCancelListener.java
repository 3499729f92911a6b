/*
 * Handles the dialog's cancel button: it turns off automatic reconnection, sends the exit-on-kick
 * broadcast built from the activity, and clears dialogShowing so a later kick can show the dialog
 * again.
 */
package com.fenvolin.lib.im.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.report.BroadcastActions;

class KickDialogCancelListener implements DialogInterface.OnClickListener {

    final ConnectionKickHandler handler;
    final Activity activity;

    KickDialogCancelListener(ConnectionKickHandler handler, Activity activity) {

        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImClient.getInstance().setAutoConnectDisabled(true);
        Intent exit = new Intent(BroadcastActions.exitWhenKickoutAction(activity));
        exit.addCategory(Intent.CATEGORY_DEFAULT);
        activity.sendBroadcast(exit);
        handler.dialogShowing = false;
    }
}
