package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.internal.util.Predicate;

/**
 * Mirrors the signature field into activity.signature. Null becomes "".
 */
class SignatureTextWatcher implements TextWatcher {
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	SignatureTextWatcher(EditSignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int cnt) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int cnt, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.signature = s == null ? "" : s.toString();
	}

	final EditSignatureActivity activity;
}
