/*
 * Runs on the main looper: builds the rationale text from the task's denied permissions and shows
 * the settings dialog on its activity.
 */
package com.fenvolin.permission;

class ShowSettingsDialogRunnable implements Runnable{

    final DeniedPermissionsRunnable task;

    ShowSettingsDialogRunnable(DeniedPermissionsRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showSettingsDialog(task.activity, PermissionUtils.buildRationaleMessage(task.activity,task.deniedPermissions) );
    }
}
