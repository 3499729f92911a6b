package com.qiniu.pili.droid.streaming.qos;

import com.android.internal.util.Predicate;

class InstanceHolder {
    /**
     * Built once, when this holder class is first initialized; the JVM makes that initialization
     * thread-safe.
     */
    public final static QosManager instance = new QosManager();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
