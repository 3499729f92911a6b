package com.qiniu.pili.droid.streaming.av;

import com.android.internal.util.Predicate;

public interface AVLifecycle {
    /**
     * This runs initialize once when the interface is initialized.
     */
    boolean initialized = AVLifecycle.initialize();

    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void start();

    void stop();
}
