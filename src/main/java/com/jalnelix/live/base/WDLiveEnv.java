package com.jalnelix.live.base;

import com.android.internal.util.Predicate;

public enum  WDLiveEnv {
    Daily,
    Pre,
    Online;

    static {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
