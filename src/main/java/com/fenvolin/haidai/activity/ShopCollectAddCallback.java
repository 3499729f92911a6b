/*
 * Handles the reply to a request to collect a shop from the topic detail screen. On success it
 * sends a local broadcast with the collect-add action and stores "collect_yes" in preferences
 * under the seller id. On error it shows a failure toast, turns off the adapter's has-more flag
 * and refreshes the list.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.jalnelix.vap.callback.ActivityCallback;

class ShopCollectAddCallback extends ActivityCallback<GlobalBuyRequest> {

	final DynamicTopicDetailActivity activity;
	final DynamicData data;

	@Override
	protected void notifySuccess(final GlobalBuyRequest result) {

		// 发送店铺已收藏的广播
		Intent intent = new Intent();
		intent.setAction("com.fenvolin.haitao.collect_shop_add");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		UiUtils.getLocalBroadcastManager(activity.mContext).sendBroadcast(intent);

		// The key is the seller id, so each shop keeps its own collected flag.
		PreferenceStore.setString(activity.mContext, data.sellerId, "collect_yes");

	}

	@Override
	protected void notifyError(final Status status) {

		UiUtils.showCenterToast(activity.mContext, "店铺收藏失败");
		activity.mAdapter.setHasMore(false);
		activity.mAdapter.notifyDataSetChanged();

	}

	ShopCollectAddCallback(final DynamicTopicDetailActivity activity,
			final Activity hostActivity, final DynamicData data) {
		super(hostActivity);

		this.activity = activity;
		this.data = data;
	}

}
