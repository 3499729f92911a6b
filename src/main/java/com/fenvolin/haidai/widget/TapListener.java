package com.fenvolin.haidai.widget;

import android.view.MotionEvent;

/**
 * Callbacks for single and double taps and for touch down and up.
 */
public interface TapListener {

    boolean onSingleTap(MotionEvent event);

    boolean onDoubleTap(MotionEvent event);
    
    void onDown2();
    
    void onUp();
}
