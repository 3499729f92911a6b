package com.fenvolin.haidai.widget;

import com.android.internal.util.Predicate;

/**
 * The listener interface for receiving matrixChanged events.
 * When the matrixChanged event occurs, that object's appropriate
 * method is invoked.
 *
 */
public interface MatrixChangeListener {

    /**
     * Set once when the interface is initialized by calling initialize(); the value is always
     * true.
     */
    boolean INITIALIZED = initialize();

    // Never prints; only keeps a reference to Predicate in this interface.
    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    /**
     * Callback method to be overridden for receiving notification
     * when the underlying matrix is changed on the Touch view.
     */
    void onMatrixChanged();
}
