/*
 * Turns one home-feed page into HomePageFragment state and views. On success the page's
 * lastReqTime is stored on the fragment first, then only a refresh (refreshType 100) also sets the
 * two static section keys and redraws the operation, sale and seller sections before the items are
 * shown. On error the list indicator that matches refreshType is stopped and the status goes to
 * handleStatusError.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.home.ResHomePageProductList;

/**
 * A page of the home feed. A refresh (type 100) also redraws the operation, sale and seller
 * sections; every page goes to showProductPage with refreshType.
 */
class HomeProductCallback extends FragmentCallback<ResHomePageProductList> {
    final HomePageFragment fragment;
    final int refreshType;

    HomeProductCallback(HomePageFragment fragment, Fragment host, int refreshType) {
        super(host);
        this.fragment = fragment;
        this.refreshType = refreshType;
    }

    @Override
    protected void notifySuccess(ResHomePageProductList data) {
        // A null body returns before lastReqTime or any view is touched, and no list indicator is
        // stopped.
        if (data == null) {
            return;
        }
        fragment.lastReqTime = data.getLastReqTime();
        if (refreshType == 100) {
            // These keys are static, so every HomePageFragment instance sees the values of the
            // last refresh.
            HomePageFragment.productSaleKey = data.getSaleItemsName();
            HomePageFragment.sellerKey = data.getRecommendSellerName();
            fragment.showOperations(data.getOperateEntrance());
            fragment.showProductSale(data.getSaleItems(), HomePageFragment.productSaleKey);
            fragment.showSellers(data.getRecommendShopBeans(), HomePageFragment.sellerKey);
        }
        fragment.showProductPage(refreshType, data.getItems(), data.isEnd());
    }

    @Override
    protected void notifyError(Status status) {
        // Any refreshType other than 100 is taken as a load-more.
        if (refreshType == 100) {
            fragment.listView.stopRefresh();
        } else {
            fragment.listView.stopLoadMore();
        }
        fragment.handleStatusError(status);
    }
}
