package com.fenvolin.haidai.widget;

import android.view.MotionEvent;

/**
 * Callbacks for single and double taps, the back gesture and touch up.
 */
public interface TapListener {

    boolean onSingleTap(MotionEvent event);

    boolean onDoubleTap(MotionEvent event);
    
    void onBackGesture();
    
    void onUp();
}
