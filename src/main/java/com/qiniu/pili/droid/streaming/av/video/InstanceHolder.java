package com.qiniu.pili.droid.streaming.av.video;

import com.android.internal.util.Predicate;

class InstanceHolder {
    /**
     * Created once, the first time getInstance touches this holder class.
     */
    static final FpsController instance = new FpsController();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
