package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.ClickTracker;

/**
 * Tracks a focus change of the password field while it holds text.
 */
class LoginPasswordFocusListener implements View.OnFocusChangeListener {
    final MainAccountLoginActivity activity;

    LoginPasswordFocusListener(MainAccountLoginActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (activity.passwordInput.getText().toString().isEmpty()) {
            return;
        }
        ClickTracker.trackClick("login_password");
    }
}
