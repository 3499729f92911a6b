package com.fenvolin.haidai.dialog;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * MultiChoiceClickListener reads this from the "multi_choice" bundle entry. It must stay
 * Serializable for that lookup.
 */
public interface MultiChoiceCallback extends Serializable {
    boolean initialized = init();

    // Never runs its branch; only keeps a reference to Predicate.
    static boolean init() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * This is called on every toggle, not once on confirm.
     */
    void onItemChecked(int which, boolean isChecked);
}
