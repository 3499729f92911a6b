/*
 * Negative-button handler for the environment picker; it only dismisses the dialog and leaves the
 * environment unchanged.
 */
package com.fenvolin.compat;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	DismissClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
