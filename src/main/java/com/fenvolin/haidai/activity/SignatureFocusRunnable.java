/*
 * Enables touch-mode focusability before requesting focus, because a view that is not focusable in
 * touch mode cannot take focus while the device is in touch mode. After that it asks for the
 * keyboard with no flags.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses EditSignatureActivity's signatureInput field and opens the soft keyboard on it.
 */
class SignatureFocusRunnable implements Runnable {
	SignatureFocusRunnable(EditSignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.signatureInput.setFocusableInTouchMode(true);
		activity.signatureInput.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.signatureInput, 0);
	}

	final EditSignatureActivity activity;
}
