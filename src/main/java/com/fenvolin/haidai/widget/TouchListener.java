package com.fenvolin.haidai.widget;

import android.view.MotionEvent;

/**
 * Listener interface for handling touch events.
 */
public interface TouchListener {
    /**
     * Implementations return whether they handled the event.
     */
    boolean handleTouch(MotionEvent event);
}
