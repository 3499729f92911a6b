/*
 * Row handler for the environment picker: it logs the tapped label and records its position in the
 * activity's selectedEnvIndex without switching yet.
 */
package com.fenvolin.compat;

import android.content.DialogInterface;
import android.util.Log;

class EnvChoiceListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;
	final String[] choices;

	EnvChoiceListener(BaseActivity activity, String[] choices) {
		this.activity = activity;
		this.choices = choices;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.d(activity.logTag, choices[which]);
		activity.selectedEnvIndex = which;
	}
}
