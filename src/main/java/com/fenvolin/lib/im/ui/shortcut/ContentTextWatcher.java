/*
 * Reports the editor text's full length to ShortCutMessageEditActivity after every change, so the
 * shown count follows typing, pasting and deleting.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the editor's character count in step with its text.
 */
class ContentTextWatcher implements TextWatcher {
    final ShortCutMessageEditActivity activity;

    ContentTextWatcher(ShortCutMessageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the change, so pasting 5 characters into 10 reports 15.
        activity.updateCount(s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
