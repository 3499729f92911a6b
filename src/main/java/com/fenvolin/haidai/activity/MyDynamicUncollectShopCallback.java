/*
 * Completes an uncollect-shop request for MyDynamicActivity. On success it sends a local
 * collect_shop_delete broadcast and stores collect_no for the shop. On failure it restores the
 * collected state on shopDetail and refreshes the button and the list.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class MyDynamicUncollectShopCallback extends ActivityCallback<GlobalBuyRequest>
{
	final MyDynamicActivity activity;

	MyDynamicUncollectShopCallback(MyDynamicActivity activity, Activity sender)
	{
		super(sender);
		this.activity = activity;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest response)
	{
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction("com.fenvolin.haitao.collect_shop_delete");
		broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		// Only receivers registered with this app's LocalBroadcastManager see the delete action.
		UiUtils.getLocalBroadcastManager(activity.context).sendBroadcast(broadcastIntent);

		// Keyed by the seller id, this replaces a stored collect_yes, so the per-shop flag always
		// reflects the last confirmed change.
		PreferenceStore.setString(activity.context, activity.shopDetail.sellerId,
		    "collect_no");
	}

	@Override
	protected void notifyError(Status status)
	{
		// On failure the button and the count go back to collected, and the list is redrawn.
		UiUtils.showCenterToast(activity.context, "取消店铺收藏失败");
		activity.shopDetail.isCollected = true;
		// The count goes up by one, e.g. 9 back to 10, which matches a decrement made before the
		// request was sent.
		activity.shopDetail.collectedNum++;
		activity.refreshCollectState();
		activity.adapter.setHasMore(false);
		activity.adapter.notifyDataSetChanged();
	}
}
