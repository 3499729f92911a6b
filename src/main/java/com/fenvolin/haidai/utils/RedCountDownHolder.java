/*
 * Pairs a red countdown view with a text view. The constructor leaves id null, and an empty id
 * matches any bean in updateCountDown.
 */
package com.fenvolin.haidai.utils;

import android.widget.TextView;

import com.fenvolin.haidai.widget.LiveCountDownTimeTextViewRed;

public class RedCountDownHolder {
    public String id;
    public LiveCountDownTimeTextViewRed countDownView;
    public TextView textView;

    public RedCountDownHolder(LiveCountDownTimeTextViewRed countDownView, TextView textView) {
        this.countDownView = countDownView;
        this.textView = textView;
    }
}
