/*
 * Package-private class whose static block refers to Predicate only inside a branch guarded by
 * Boolean.FALSE.
 */
package com.fenvolin.lib.im.packet;

import com.android.internal.util.Predicate;

class Placeholder {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
