/*
 * Relays the result of the signature request started by SignatureSaveClickListener to
 * EditSignatureActivity. Unlike the nickname path, the returned object is dropped and
 * onSaveSuccess takes no argument, while errors still go to onSaveError with their status.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class SignatureSaveCallback extends ActivityCallback<GlobalBuyRequest> {
	SignatureSaveCallback(SignatureSaveClickListener clickListener, Activity activity) {
		super(activity);
		this.clickListener = clickListener;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest result) {
		clickListener.activity.onSaveSuccess();
	}

	@Override
	protected void notifyError(Status status) {
		clickListener.activity.onSaveError(status);
	}

	final SignatureSaveClickListener clickListener;
}
