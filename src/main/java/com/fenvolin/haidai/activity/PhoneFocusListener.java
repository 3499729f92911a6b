package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.ClickTracker;

class PhoneFocusListener implements View.OnFocusChangeListener {

    final InputMobileNumberActivity activity;

    PhoneFocusListener(InputMobileNumberActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on both gaining and losing focus. It tracks every change while the input holds text, so
     * one edit can be tracked twice.
     */
    public void onFocusChange(View view, boolean hasFocus) {
        if(this.activity.phoneInput.getText().toString().isEmpty()) {
            return;
        }

        ClickTracker.trackClick("register_phone");
    }
}
