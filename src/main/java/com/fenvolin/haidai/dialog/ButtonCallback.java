package com.fenvolin.haidai.dialog;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Unlike the other callbacks here, this is not Serializable, so it cannot be placed in a Bundle.
 */
public interface ButtonCallback {
    boolean initialized = init();

    // Never runs its branch; only keeps a reference to Predicate.
    static boolean init() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onButtonClick(View v);
}
