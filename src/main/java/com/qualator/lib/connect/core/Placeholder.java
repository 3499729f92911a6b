/*
 * Holds only a static block, whose branch never runs since Boolean.FALSE unboxes to false.
 */
package com.qualator.lib.connect.core;

import com.android.internal.util.Predicate;

class Placeholder {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
