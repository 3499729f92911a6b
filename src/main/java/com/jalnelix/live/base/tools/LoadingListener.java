package com.jalnelix.live.base.tools;

import com.android.internal.util.Predicate;

public interface LoadingListener {

    /**
     * Always true; begin$() never prints, because Boolean.FALSE is false.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onLoadingShown();
}
