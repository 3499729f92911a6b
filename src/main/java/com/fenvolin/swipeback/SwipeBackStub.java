/*
 * Its static initializer names Predicate in a branch that is never taken.
 */
package com.fenvolin.swipeback;

import com.android.internal.util.Predicate;

class SwipeBackStub {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
