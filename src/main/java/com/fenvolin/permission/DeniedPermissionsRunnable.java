/*
 * Posted to the decor view by WDPermissionActivity when denied permissions can no longer be asked
 * for; it posts ShowSettingsDialogRunnable to the main looper, so the settings dialog appears
 * later.
 */
package com.fenvolin.permission;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

class DeniedPermissionsRunnable implements Runnable{

    final WDPermissionActivity activity;
    final ArrayList deniedPermissions;

    DeniedPermissionsRunnable(WDPermissionActivity activity, ArrayList deniedPermissions) {
        this.activity = activity;
        this.deniedPermissions = deniedPermissions;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new ShowSettingsDialogRunnable(this));
    }
}
