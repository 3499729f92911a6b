/*
 * Pairs a white countdown view with a text view. The constructor leaves id null, and an empty id
 * matches any bean in updateCountDown.
 */
package com.fenvolin.haidai.utils;

import android.widget.TextView;

import com.fenvolin.haidai.widget.LiveCountDownTimeTextViewWhite;

public class WhiteCountDownHolder {
    public String id;
    public LiveCountDownTimeTextViewWhite countDownView;
    public TextView textView;

    public WhiteCountDownHolder(LiveCountDownTimeTextViewWhite countDownView, TextView textView) {
        this.countDownView = countDownView;
        this.textView = textView;
    }
}
