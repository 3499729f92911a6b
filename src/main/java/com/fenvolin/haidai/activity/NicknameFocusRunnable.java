/*
 * Makes the nickname input focusable in touch mode, gives it focus and then asks the input method
 * manager to show the soft keyboard for it, passing no flags.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class NicknameFocusRunnable implements Runnable {
	NicknameFocusRunnable(EditNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.nicknameInput.setFocusableInTouchMode(true);
		activity.nicknameInput.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.nicknameInput, 0);
	}

	final EditNicknameActivity activity;
}
