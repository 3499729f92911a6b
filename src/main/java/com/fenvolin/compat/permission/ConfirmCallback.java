/*
 * Callback that the positive-button handling invokes with the clicked button's index.
 */
package com.fenvolin.compat.permission;

/**
 * 用户点击确认按钮的回调接口
 */
public interface ConfirmCallback {
    void onConfirm(int whichButton);
}
