/*
 * Only afterTextChanged acts: after every edit it re-checks the whole input, not just the changed
 * span, and sets the send button's state.
 */
package com.fenvolin.haidai.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * The dynamic tab's comment bar: send is enabled only while the input holds non-blank text.
 */
class CommentTextWatcher implements TextWatcher {
    final DynamicSelectFragment fragment;
    final EditText inputView;
    final Button sendButton;

    CommentTextWatcher(DynamicSelectFragment fragment, EditText inputView, Button sendButton) {
        this.fragment = fragment;
        this.inputView = inputView;
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means "   " disables send, while " a " enables it.
        sendButton.setEnabled(s != null && !TextUtils.isEmpty(s.toString().trim()));
    }
}
