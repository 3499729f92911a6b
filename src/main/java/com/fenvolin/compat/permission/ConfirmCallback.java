package com.fenvolin.compat.permission;

import com.android.internal.util.Predicate;

/**
 * 用户点击确认按钮的回调接口
 */
public interface ConfirmCallback {
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * whichButton is the button value the dialog click listener received.
     */
    void onConfirm(int whichButton);
}
