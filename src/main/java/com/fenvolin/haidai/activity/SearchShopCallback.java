/*
 * Delivers a shop search result to SearchQueryShopResultsActivity, tagged with the loadType given
 * at creation so the activity knows which kind of load finished. On failure it stops the list's
 * matching indicator. For load types 100 and 101 it also shows the network error view, but only
 * when no rows are on screen.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchShop;

class SearchShopCallback extends ActivityCallback<ReSearchShop> {
    final SearchQueryShopResultsActivity activity;

    final int loadType;

    SearchShopCallback(SearchQueryShopResultsActivity activity, Activity context, int loadType) {
        super(context);
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    protected void notifySuccess(ReSearchShop data) {
        // A null payload is logged and handled as a failed load, so the list keeps what it
        // already shows.
        if(data == null) {
            GlobalBuy.e("null");
            notifyError(null);
        } else
            activity.onShopsLoaded(loadType, data.shopList, data.isEnd);
    }

    @Override
    protected void notifyError(Status status) {
        // Type 100 ends the refresh indicator; every other type ends load-more.
        if (loadType == 100) {
            activity.listView13.stopRefresh();
        } else {
            activity.listView13.stopLoadMore();
        }
        switch (loadType) {
            case 100:
            case 101:
                // A failed load keeps rows that are already shown; the error view only replaces an
                // empty list. E.g. a refresh that fails with 20 rows loaded leaves those 20 rows.
                if (activity.adapter == null || activity.adapter.getCount() == 0) {
                    activity.showNetError();
                }
                break;
        }
    }
}
