package com.fenvolin.lib.im;

import com.android.internal.util.Predicate;
import com.qualator.framework.annotation.Export;

@Export
public interface IMStatusListener {
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * Receives each status change as an int code.
     */
    void onStatusChanged(int status);
}
