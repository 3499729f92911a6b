/*
 * Completes a collect-shop request for MyDynamicActivity. On success it tells the rest of the app
 * through a local broadcast and stores the shop's collect flag. On failure it restores the
 * uncollected state on shopDetail and refreshes the button and the list.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;

class MyDynamicCollectShopCallback extends ActivityCallback<GlobalBuyRequest>
{
	final MyDynamicActivity activity;

	MyDynamicCollectShopCallback(MyDynamicActivity activity, Activity sender)
	{
		super(sender);
		this.activity = activity;
	}

	@Override
	protected void notifySuccess(GlobalBuyRequest response)
	{
		// The broadcast goes through LocalBroadcastManager, so only receivers registered in this
		// app's process see the collect_shop_add action.
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction("com.fenvolin.haitao.collect_shop_add");
		broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
		UiUtils.getLocalBroadcastManager(activity.context).sendBroadcast(broadcastIntent);
		// The seller id itself is the preference key, so each shop keeps its own flag, and this
		// overwrites an earlier value such as collect_no.
		PreferenceStore.setString(activity.context, activity.shopDetail.sellerId,
		    "collect_yes");
	}

	@Override
	protected void notifyError(Status status)
	{
		// On failure the button and the count go back to uncollected, and the list is redrawn.
		UiUtils.showCenterToast(activity.context, "店铺收藏失败");
		activity.shopDetail.isCollected = false;
		// The count is decremented by one, e.g. 11 back to 10, which matches an increment made
		// before the request was sent.
		activity.shopDetail.collectedNum--;
		activity.refreshCollectState();
		activity.adapter.setHasMore(false);
		activity.adapter.notifyDataSetChanged();
	}
}
