package com.fenvolin.haidai.widget;

import com.android.internal.util.Predicate;

public interface CountDownListener {

    /**
     * Set once when the interface is initialized; the value is always true.
     */
    boolean INITIALIZED = initialize();

    // Never prints; only keeps a reference to Predicate in this interface.
    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * 倒计时结束时触发
     */
    void onFinish();
}
