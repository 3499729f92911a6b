package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

import java.util.List;

public interface ListCallback<T> {
    boolean initialized = initialize();

    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * Called with the items one load produced.
     */
    void onItemsLoaded(List<T> items);

}
