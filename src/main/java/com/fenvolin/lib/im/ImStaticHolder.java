/*
 * Static block whose print never runs: Boolean.FALSE unboxes to false.
 */
package com.fenvolin.lib.im;

import com.android.internal.util.Predicate;

class ImStaticHolder {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
