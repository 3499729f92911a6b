/*
 * Swaps the more-options area for the send button as the input gains text, and swaps back when it
 * empties; only onTextChanged acts.
 */
package com.fenvolin.lib.im.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final ChatFragment fragment;

    InputTextWatcher(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes whitespace-only input count as empty, so typing three spaces keeps the
        // more area shown and the send button hidden.
        String text = s.toString().trim();
        if (!TextUtils.isEmpty(text)) {
            fragment.moreContainerLayout.setVisibility(View.GONE);
            fragment.sendButton.setVisibility(View.VISIBLE);
        } else {
            fragment.moreContainerLayout.setVisibility(View.VISIBLE);
            fragment.sendButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
