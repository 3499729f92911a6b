/*
 * Handles the shop-detail lookup for IMContactInfoActivity. When result.isDaiGouSeller is true, it
 * opens ShopDetailActivity with the seller and request ids. Every path, including a null result
 * and an error, finishes the contact activity.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

class ShopInfoCallback extends ActivityCallback<ShopDetailData> {
	ShopInfoCallback(IMContactInfoActivity activity, Activity activity2) {
		super(activity2);
		this.activity = activity;
	}

	@Override
	protected void notifySuccess(ShopDetailData result) {
		if (result != null) {
			if (result.isDaiGouSeller) {
				Intent intent = new Intent(activity, ShopDetailActivity.class);
				intent.putExtra("sellerID", result.sellerId);
				intent.putExtra("reqID", result.reqID);
				// CLEAR_TOP reuses an existing ShopDetailActivity in the task and clears the
				// activities above it instead of stacking another copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.finish();
			}
		} else {
			activity.finish();
		}
	}

	@Override
	protected void notifyError(Status status) {
		activity.finish();
	}

	final IMContactInfoActivity activity;
}
