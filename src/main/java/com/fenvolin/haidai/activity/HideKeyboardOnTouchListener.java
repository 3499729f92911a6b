/*
 * Hides the soft keyboard when the publish screen is touched, using the window token of whichever
 * view currently has focus.
 */
package com.fenvolin.haidai.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

import com.fenvolin.haidai.utils.AppUtils;

class HideKeyboardOnTouchListener implements OnTouchListener {

	final DynamicPublishActivity activity;

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		View view = ((DynamicPublishActivity) activity.context).getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = AppUtils.getInputMethodManager();
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// Returning false leaves the touch unconsumed, so the touched view still handles it as
		// usual.
		return false;
	}

	HideKeyboardOnTouchListener(final DynamicPublishActivity activity) {
		this.activity = activity;
	}

}
