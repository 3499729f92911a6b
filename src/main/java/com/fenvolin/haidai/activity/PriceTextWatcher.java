package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors a price input into the price field of the screen that made it (the dynamic publish
 * screen or the quote screen). Null becomes "".
 */
class PriceTextWatcher implements TextWatcher {
	final DynamicPublishActivity dynamicActivity;
	final QiugouPricePublishActivity quoteActivity;

	PriceTextWatcher(DynamicPublishActivity activity) {
		this.dynamicActivity = activity;
		this.quoteActivity = null;
	}

	PriceTextWatcher(QiugouPricePublishActivity activity) {
		this.dynamicActivity = null;
		this.quoteActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s == null ? "" : s.toString();
		if (dynamicActivity != null) {
			dynamicActivity.price = text;
		} else {
			quoteActivity.price = text;
		}
	}
}
