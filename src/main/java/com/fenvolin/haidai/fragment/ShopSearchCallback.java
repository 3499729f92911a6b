/*
 * Handles the result of a shop search for SearchResultShopFragment, where loadMode is the mode the
 * request was made with. On error, mode 100 stops the refresh indicator and any other mode stops
 * the load-more indicator; for modes 100 and 101 the error view appears only when there are no
 * rows to keep. On success the shop list and end flag go to applyShopResult.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchShop;

class ShopSearchCallback extends FragmentCallback<ReSearchShop> {
    final SearchResultShopFragment fragment;
    final int loadMode;

    ShopSearchCallback(SearchResultShopFragment fragment1, Fragment fragment2, int i) {
        super(fragment2);
        fragment = fragment1;
        loadMode = i;
    }

    @Override
    protected void notifyError(Status status) {
        if (loadMode == 100) {
            fragment.shopList.stopRefresh();
        } else {
            fragment.shopList.stopLoadMore();
        }
        switch (loadMode) {
            case 100:
            case 101:
                // Rows already in the adapter stay on screen instead of being replaced by the
                // error view; a null or empty adapter shows the error view.
                if (fragment.shopAdapter != null && fragment.shopAdapter.getCount() != 0) {
                    break;
                }
                fragment.showErrorView();
                break;

            default:
                break;
        }
    }

    @Override
    protected void notifySuccess(ReSearchShop reSearchShop) {
        // A null result is only logged and nothing is passed to the fragment.
        if (reSearchShop == null) {
            GlobalBuy.e("null");
        } else {
            fragment.applyShopResult(loadMode, reSearchShop.shopList, reSearchShop.isEnd);
        }
    }
}
