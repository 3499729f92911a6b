package com.fenvolin.haidai.imagecrop;

import com.android.internal.util.Predicate;

/**
 * Callbacks from LifecycleActivity. Each one is made after the framework step and receives the
 * activity itself.
 */
public interface ActivityLifecycleListener {
    boolean PREDICATE_REFERENCED = referencePredicate();

    // Never prints; only keeps a reference to Predicate.
    static boolean referencePredicate() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onCreate(LifecycleActivity activity);
    void onDestroy(LifecycleActivity activity);
    void onStart(LifecycleActivity activity);
    void onStop(LifecycleActivity activity);
}
