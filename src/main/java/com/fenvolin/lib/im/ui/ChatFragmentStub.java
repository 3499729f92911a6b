/*
 * Holds only a static initializer that references Predicate.class; Boolean.FALSE unboxes to false,
 * so the print never runs.
 */
package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;

class ChatFragmentStub {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
