package com.fenvolin.haidai.adapter;

import com.android.internal.util.Predicate;

/**
 * Callback for a touch on the dropdown row that is already selected.
 */
public interface TopicSelectionListener {
    boolean INITIALIZED = initialize();

    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onReselect();
}
