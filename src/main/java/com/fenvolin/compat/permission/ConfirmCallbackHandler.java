/*
 * On confirm, asks PermissionHelper to open settings for the task's activity; the button index is
 * not used.
 */
package com.fenvolin.compat.permission;

/**
 * 用户点击确认按钮的处理
 */
class ConfirmCallbackHandler implements ConfirmCallback {

    final ShowPermissionDialogTask task;

    ConfirmCallbackHandler(ShowPermissionDialogTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm(int whichButton) {
        PermissionHelper.openSettings(task.activity);
    }

}
