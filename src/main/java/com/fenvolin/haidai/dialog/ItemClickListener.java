package com.fenvolin.haidai.dialog;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * Serializable so implementations can be stored in a Bundle. Every field they capture must be
 * serializable too.
 */
public interface ItemClickListener extends Serializable {
    boolean initialized = init();

    // Never runs its branch; only keeps a reference to Predicate.
    static boolean init() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onClick(int which);
}
