package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.utils.ClickTracker;

/**
 * Tracks a focus change of the account (phone) field while it holds text.
 */
class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final MainAccountLoginActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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
