/*
 * Copies the signature text into EditSignatureActivity.signature after each edit, storing an empty
 * string for a null Editable. The save listener then treats empty and whitespace-only text as
 * missing.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SignatureTextWatcher implements TextWatcher {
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
