/*
 * OK-button handler for the environment picker; it switches to the environment whose ENV_NAMES
 * entry sits at the recorded position.
 */
package com.fenvolin.compat;

import android.content.DialogInterface;

import com.fenvolin.env.EnvController;

class EnvSwitchListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;
	final EnvController controller;

	EnvSwitchListener(BaseActivity activity, EnvController controller) {
		this.activity = activity;
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Here which is the button id, so the row comes from selectedEnvIndex. An index outside
		// ENV_NAMES switches nothing.
		if (activity.selectedEnvIndex >= 0
				&& activity.selectedEnvIndex < EnvController.ENV_NAMES.length) {
			String name = EnvController.ENV_NAMES[activity.selectedEnvIndex];
			controller.switchEnvByName(name);
		}
	}
}
