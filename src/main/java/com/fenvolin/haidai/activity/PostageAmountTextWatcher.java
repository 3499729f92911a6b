/*
 * Copies the input's whole text into the activity's shared postageAmountText string after every
 * edit; the other two callbacks are empty.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the postage amount input into activity.postageAmountText. Null becomes "".
 */
class PostageAmountTextWatcher implements TextWatcher {
	final ShipPriceDesActivity activity;

	PostageAmountTextWatcher(ShipPriceDesActivity activity) {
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
		// Stored as typed and not parsed into a number; for example, "12.5", or "" once the field
		// is emptied.
		activity.postageAmountText = s == null ? "" : s.toString();
	}
}
