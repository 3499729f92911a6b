/*
 * Groups the countdown text view and status label updated for one item; a non-empty itemId
 * restricts updates to that item.
 */
package com.fenvolin.haidai.utils;

import android.widget.TextView;

import com.fenvolin.haidai.widget.CountDownTimeTextView;

/**
 * 计时器计时的控件集合
 * 
 */
public class CountdownViewHolder {
    public String itemId;
    public CountDownTimeTextView countDownView;
    public TextView statusView;

    public CountdownViewHolder(CountDownTimeTextView countDownView, TextView statusView) {
        this.countDownView = countDownView;
        this.statusView = statusView;
    }
}
