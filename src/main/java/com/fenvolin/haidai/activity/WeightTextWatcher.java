/*
 * Keeps ShipPriceDesActivity's weightText in step with the weight field after each edit; only
 * afterTextChanged acts, while the two earlier callbacks stay empty.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the weight input into activity.weightText. Null becomes "".
 */
class WeightTextWatcher implements TextWatcher {
	final ShipPriceDesActivity activity;

	WeightTextWatcher(ShipPriceDesActivity activity) {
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
		// The whole current text replaces weightText each time, so clearing the field leaves ""
		// rather than the previous value.
		activity.weightText = s == null ? "" : s.toString();
	}
}
