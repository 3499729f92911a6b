/*
 * Runnable posted by WDPermissionActivity after a denial that needs no rationale. It builds the
 * default message for the denied permissions and shows the settings dialog. It hands itself to
 * both handlers so they can reach the activity.
 */
package com.fenvolin.compat.permission;

import java.util.ArrayList;

/**
 * 展示权限设置对话框
 */
class ShowPermissionDialogTask implements Runnable {

    final WDPermissionActivity activity;
    final ArrayList permissions;

    ShowPermissionDialogTask(WDPermissionActivity act, ArrayList perms) {
        this.activity = act;
        this.permissions = perms;
    }

    @Override
    public void run() {
        PermissionUtils.showSettingDialog(activity,
                PermissionUtils.buildDefaultMessage(activity, permissions),
                new ConfirmCallbackHandler(this),
                new CancelCallbackHandler(this)
        );
    }
}
