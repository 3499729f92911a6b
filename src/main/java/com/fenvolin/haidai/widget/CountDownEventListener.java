/*
 * Start and finish callbacks; RedCountDownHandler calls onCountDownFinished right after hiding its
 * countdown view.
 */
package com.fenvolin.haidai.widget;

public interface CountDownEventListener {
    public void onCountDownStarted();
    public void onCountDownFinished();
}
