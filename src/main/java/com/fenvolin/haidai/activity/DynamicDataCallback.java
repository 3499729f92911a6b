/*
 * Hands a loaded dynamic to the detail screen under code 100 after logging its string form. A
 * non-null error status goes there under the same code. A null dynamic or null status produces no
 * callback at all.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class DynamicDataCallback extends ActivityCallback<DynamicData> {

	final DynamicDetailActivity detailActivity;

	DynamicDataCallback(DynamicDetailActivity detailActivity,
			Activity activity) {
		super(activity);
		this.detailActivity = detailActivity;
	}

	@Override
	protected void notifySuccess(DynamicData data) {
		if (data != null) {
			GlobalBuy.e((new StringBuilder()).append("DynamicData :")
					.append(data.toString()).toString());
			detailActivity.handleResult(100, data);
		}
	}

	@Override
	protected void notifyError(Status status) {
		if (status != null) {
			detailActivity.handleError(100, status);
		}
	}
}
