/*
 * Callback with one method, onEnd, which DarkCountDownHandler calls after hiding its countdown
 * view.
 */
package com.fenvolin.haidai.widget;

public interface CountDownEndListener {
    public void onEnd();
}
