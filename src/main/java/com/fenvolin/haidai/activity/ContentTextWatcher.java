/*
 * After every edit, copies the whole current text into DynamicPublishActivity.content. Only
 * afterTextChanged does any work.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the dynamic's text input into activity.content. Null becomes "".
 */
class ContentTextWatcher implements TextWatcher {
	final DynamicPublishActivity activity;

	ContentTextWatcher(DynamicPublishActivity activity) {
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
		// The full text is stored each time, not just the changed span.
		activity.content = s == null ? "" : s.toString();
	}
}
