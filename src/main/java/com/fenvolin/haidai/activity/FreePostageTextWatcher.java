/*
 * After every edit, copies the whole current text into ShipPriceDesActivity.freePostageText. Only
 * afterTextChanged does any work.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors the free-postage amount input into activity.freePostageText. Null becomes "".
 */
class FreePostageTextWatcher implements TextWatcher {
	final ShipPriceDesActivity activity;

	FreePostageTextWatcher(ShipPriceDesActivity activity) {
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
		activity.freePostageText = s == null ? "" : s.toString();
	}
}
