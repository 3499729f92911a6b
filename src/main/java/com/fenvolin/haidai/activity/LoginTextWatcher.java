/*
 * Drives the visibility of the activity's clearButton from the text after each edit; only
 * afterTextChanged acts.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the password clear button only while the password field holds text.
 */
class LoginTextWatcher implements TextWatcher {
    final MainAccountLoginActivity activity;

    LoginTextWatcher(MainAccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE, not INVISIBLE, also frees the button's layout space. Deleting the last character
        // gives length 0, which hides the button again.
        activity.clearButton.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
