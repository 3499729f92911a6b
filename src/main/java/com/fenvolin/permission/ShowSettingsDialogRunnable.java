package com.fenvolin.permission;

import com.android.internal.util.Predicate;

/**
 * The message is built only when this runs, from the denied list handed over at post time.
 */
class ShowSettingsDialogRunnable implements Runnable{

    final DeniedPermissionsRunnable task;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ShowSettingsDialogRunnable(DeniedPermissionsRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showSettingsDialog(task.activity, PermissionUtils.buildRationaleMessage(task.activity,task.deniedPermissions) );
    }
}
