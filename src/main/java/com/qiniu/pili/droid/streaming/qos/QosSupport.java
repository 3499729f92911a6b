/*
 * Its static block refers to Predicate only inside a branch never taken.
 */
package com.qiniu.pili.droid.streaming.qos;

import com.android.internal.util.Predicate;

class QosSupport {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
