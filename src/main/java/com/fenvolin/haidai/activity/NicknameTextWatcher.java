/*
 * Keeps EditNicknameActivity's nickname field in step with the text after each edit, storing ""
 * for a null Editable. The clear button is shown only while the text is non-empty, and the other
 * two watcher callbacks do nothing.
 */
package com.fenvolin.haidai.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NicknameTextWatcher implements TextWatcher {
	NicknameTextWatcher(EditNicknameActivity activity) {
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
		activity.nickname = s == null ? "" : s.toString();
		activity.clearButton.setVisibility(activity.nickname.length() > 0 ? View.VISIBLE : View.GONE);
	}

	final EditNicknameActivity activity;
}
