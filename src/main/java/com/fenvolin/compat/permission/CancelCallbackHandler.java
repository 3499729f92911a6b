/*
 * Forwards a settings-dialog cancel to the task's activity, which announces it as a broadcast; the
 * button index is not used.
 */
package com.fenvolin.compat.permission;

/**
 * 用户点击了取消按钮，通过广播方式通知取消操作
 */
class CancelCallbackHandler implements CancelCallback {

    final ShowPermissionDialogTask task;

    CancelCallbackHandler(ShowPermissionDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(int whichButton) {
        // 通过Broadcast回调被拒绝按钮的操作
        task.activity.sendCancelBroadcast();
    }
}
