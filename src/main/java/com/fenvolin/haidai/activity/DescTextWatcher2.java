/*
 * After every edit, copies the whole current text into QiugouPublishActivity.desc. Only
 * afterTextChanged does any work.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the purchase request description input into activity.desc. Null becomes "".
 */
class DescTextWatcher2 implements TextWatcher {
	final QiugouPublishActivity activity;

	DescTextWatcher2(QiugouPublishActivity activity) {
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
		activity.desc = s == null ? "" : s.toString();
	}
}
