/*
 * Appends pages of shop goods to the shop detail list as load-more results arrive, advancing the
 * page counter on each page received.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.view.View;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.shop.ShopGoodsData;
import com.jalnelix.vap.callback.ActivityCallback;

class ShopGoodsListCallback extends ActivityCallback<ShopGoodsData> {
    final ShopDetailActivity activity;

    ShopGoodsListCallback(ShopDetailActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void notifySuccess(ShopGoodsData shopCateGoodsData) {
        // Load-more is stopped first, so the indicator clears even for a null response.
        activity.listView.stopLoadMore();
        if (shopCateGoodsData == null) {
            GlobalBuy.e("ShopGoodsData is null!");
        } else {
            activity.productAdapter.addProducts(shopCateGoodsData.items);
            // pageNum only advances when a page actually arrives. is_end disables pull-to-load, so
            // after the last page no further load-more is offered.
            activity.pageNum++;
            activity.listView.setPullLoadEnable(!shopCateGoodsData.is_end);
            activity.loadingView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            GlobalBuy.e("ShopGoodsData :" + shopCateGoodsData.toString());
        }
    }

    @Override
    public void notifyError(Status status) {
        // Failures stop the indicator and log, with pageNum and the list unchanged.
        activity.listView.stopLoadMore();
        GlobalBuy.e("ShopGoodsData :" + status.toString());
    }
}
