package com.fenvolin.compat.permission;

import com.android.internal.util.Predicate;

/**
 * 用户点击取消的回调
 */
public interface CancelCallback {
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
    void onCancel(int whichButton);
}
