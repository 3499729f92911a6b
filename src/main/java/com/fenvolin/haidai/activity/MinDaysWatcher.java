/*
 * Copies the input's whole text into the activity's shared minDays string after every edit; the
 * other two callbacks are empty.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the minimum days input into activity.minDays. Null becomes "".
 */
class MinDaysWatcher implements TextWatcher {
	final RecTimeDesActivity activity;

	MinDaysWatcher(RecTimeDesActivity activity) {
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
		// Stored unparsed and without a range check; for example, "3", or "" after the field is
		// cleared.
		activity.minDays = s == null ? "" : s.toString();
	}
}
