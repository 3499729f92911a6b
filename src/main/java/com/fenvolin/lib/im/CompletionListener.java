package com.fenvolin.lib.im;

import com.android.internal.util.Predicate;

public interface CompletionListener {
    /**
     * begin$ is set once by begin$(), which always returns true.
     */
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    public void onComplete();
}
