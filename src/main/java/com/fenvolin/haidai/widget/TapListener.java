package com.fenvolin.haidai.widget;

import android.view.MotionEvent;

import com.android.internal.util.Predicate;

/**
 * Callbacks for single and double taps and for touch down and up.
 */
public interface TapListener {

    boolean INITIALIZED = initialize();

    // Never prints; only keeps a reference to Predicate in this interface.
    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    boolean onSingleTap(MotionEvent event);

    boolean onDoubleTap(MotionEvent event);
    
    void onDown2();
    
    void onUp();
}
