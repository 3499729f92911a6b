package com.fenvolin.haidai.dialog;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * SingleChoiceClickListener reads this from the "single_choice" bundle entry. It must stay
 * Serializable for that lookup.
 */
public interface SingleChoiceCallback extends Serializable {
    boolean initialized = init();

    // Never runs its branch; only keeps a reference to Predicate.
    static boolean init() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * This is called on each selection. The dialog stays open afterwards.
     */
    void onItemSelected(int which);
}
