package com.fenvolin.compat;

import android.content.DialogInterface;

import com.android.internal.util.Predicate;

/**
 * This is the cancel handler of the environment dialog. It closes the dialog without switching.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	DismissClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
