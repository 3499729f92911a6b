package com.fenvolin.compat.permission;

import com.android.internal.util.Predicate;

/**
 * 用户点击确认按钮的处理
 */
class ConfirmCallbackHandler implements ConfirmCallback {

    final ShowPermissionDialogTask task;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ConfirmCallbackHandler(ShowPermissionDialogTask task) {
        this.task = task;
    }

    /**
     * Every confirm click hands the hosting activity to PermissionHelper.openSettings; whichButton
     * is unused.
     */
    @Override
    public void onConfirm(int whichButton) {
        PermissionHelper.openSettings(task.activity);
    }

}
