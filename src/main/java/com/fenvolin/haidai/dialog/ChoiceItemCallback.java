package com.fenvolin.haidai.dialog;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * ChoiceItemClickListener reads this from the "choice_item" bundle entry. It must stay
 * Serializable for that lookup.
 */
public interface ChoiceItemCallback extends Serializable {
    boolean initialized = init();

    // Never runs its branch; only keeps a reference to Predicate.
    static boolean init() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * The dialog is dismissed right after this returns.
     */
    void onItemSelected(int which);
}
