package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.ClickTracker;

/**
 * Tracks a focus change of the account (phone) field while it holds text.
 */
class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final MainAccountLoginActivity activity;

    LoginPhoneFocusListener(MainAccountLoginActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (activity.accountInput.getText().toString().isEmpty()) {
            return;
        }
        ClickTracker.trackClick("login_phone");
    }
}
