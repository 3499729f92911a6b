/*
 * Copies the input's whole text into the activity's shared stock string after every edit; the
 * other two callbacks are empty.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the stock input into activity.stock. Null becomes "".
 */
class StockTextWatcher implements TextWatcher {
	final DynamicPublishActivity activity;

	StockTextWatcher(DynamicPublishActivity activity) {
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
		// Stored unparsed and without a range check; for example, "20", or "" after the field is
		// cleared.
		activity.stock = s == null ? "" : s.toString();
	}
}
