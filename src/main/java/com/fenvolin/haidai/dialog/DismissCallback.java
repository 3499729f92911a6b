package com.fenvolin.haidai.dialog;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * DialogDismissListener holds this as a plain Serializable and casts it back on dismiss.
 */
public interface DismissCallback extends Serializable {
    boolean initialized = init();

    // Never runs its branch; only keeps a reference to Predicate.
    static boolean init() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onDismiss();
}
