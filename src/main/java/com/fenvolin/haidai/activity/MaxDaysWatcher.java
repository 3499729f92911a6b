/*
 * Copies the input's whole text into the activity's shared maxDays string after every edit; the
 * other two callbacks are empty.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the maximum days input into activity.maxDays. Null becomes "".
 */
class MaxDaysWatcher implements TextWatcher {
	final RecTimeDesActivity activity;

	MaxDaysWatcher(RecTimeDesActivity activity) {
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
		// Stored unparsed and without a range check; for example, "12", or "" after the field is
		// cleared.
		activity.maxDays = s == null ? "" : s.toString();
	}
}
