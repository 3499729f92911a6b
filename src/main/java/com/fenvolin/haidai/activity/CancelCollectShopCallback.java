package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

/**
 * Completes cancelling the collect of the seller's shop from the dynamic detail header: success broadcasts it and
 * records it under the seller id; failure shows a toast and puts the header back.
 */
class CancelCollectShopCallback extends ActivityCallback<GlobalBuyRequest> {

	final DynamicDetailActivity activity;
	final DynamicData data;

	CancelCollectShopCallback(DynamicDetailActivity detailActivity, Activity activity, DynamicData data) {
		super(activity);
		this.activity = detailActivity;
		this.data = data;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest result) {
		Intent intent = new Intent();
		intent.setAction("com.fenvolin.haitao.collect_shop_delete");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		UiUtils.getLocalBroadcastManager(activity.context).sendBroadcast(intent);
		PreferenceStore.setString(activity.context, data.sellerId, "collect_no");
	}

	@Override
	protected void notifyError(Status status) {
		UiUtils.showCenterToast(activity.context, "取消店铺收藏失败");
		activity.headerView.setCollected(true);
	}
}
