/*
 * Callback that dialog cancel handling invokes with the clicked button's index.
 */
package com.fenvolin.compat.permission;

/**
 * 用户点击取消的回调
 */
public interface CancelCallback {
    void onCancel(int whichButton);
}
