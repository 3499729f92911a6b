/*
 * Handles a page of category goods for the category search screen; the loadMode given at
 * construction selects which list indicator to stop.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.shop.ShopGoodsData;
import com.jalnelix.vap.callback.ActivityCallback;

class ShopCategoryGoodsCallback extends ActivityCallback<ShopGoodsData> {
    final ShopCategorySearchActivity activity;
    final int loadMode;

    ShopCategoryGoodsCallback(ShopCategorySearchActivity activity, Activity hostActivity, int loadMode) {
        super(hostActivity);
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void notifySuccess(ShopGoodsData shopCateGoodsData) {
        // The indicator is stopped before the null check, so a null response still ends the
        // refresh or load-more animation. Mode 100 means refresh, and anything else means
        // load-more.
        if (loadMode == 100) {
            activity.goodsListView.stopRefresh();
        } else {
            activity.goodsListView.stopLoadMore();
        }
        // A null response returns after logging and never reaches onGoodsLoaded.
        if (shopCateGoodsData == null) {
            GlobalBuy.e("shopCateGoodsData is null!");
            return;
        }
        GlobalBuy.e("ShopCateGoods:" + shopCateGoodsData.toString());
        // The response's is_end flag is passed separately so the activity can tell whether more
        // pages follow.
        activity.onGoodsLoaded(loadMode, shopCateGoodsData, shopCateGoodsData.is_end);
    }

    @Override
    public void notifyError(Status status) {
        GlobalBuy.e(status.toString());
        // onFailure clears the indicator with the same mode split as on success, and shows the
        // error view when nothing is listed.
        activity.onFailure(loadMode, null);
    }

}
