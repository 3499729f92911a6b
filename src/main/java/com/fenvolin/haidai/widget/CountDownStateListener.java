/*
 * Pause and resume callbacks; WhiteCountDownHandler calls onCountDownResumed when its message with
 * what 1 arrives.
 */
package com.fenvolin.haidai.widget;

public interface CountDownStateListener {
    public void onCountDownPaused();
    public void onCountDownResumed();
}
