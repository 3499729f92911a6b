package com.fenvolin.lib.im.ui;

import com.android.internal.util.Predicate;
import com.qualator.framework.annotation.Export;

@Export
public interface ResultCallback {
    /**
     * Interface fields are implicitly static final. begin$() always returns true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onResult(String result, boolean message);
}
