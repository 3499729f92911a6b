/*
 * Relays the result of the nickname update started by NicknameSaveClickListener back to
 * EditNicknameActivity. The returned request object goes to onSaveSuccess, and a failure status
 * goes to onSaveError.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class NicknameSaveCallback extends ActivityCallback<GlobalBuyRequest> {
	NicknameSaveCallback(NicknameSaveClickListener clickListener, Activity activity) {
		super(activity);
		this.clickListener = clickListener;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest result) {
		clickListener.activity.onSaveSuccess(result);
	}

	@Override
	protected void notifyError(Status status) {
		clickListener.activity.onSaveError(status);
	}

	final NicknameSaveClickListener clickListener;
}
