/*
 * Handles search suggestion responses for the in-shop search screen, with loadMode chosen at
 * construction deciding how a result or error is applied.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.SearchSuggestionBean;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.callback.ActivityCallback;

import java.util.List;

class SearchSuggestionCallback2 extends ActivityCallback<List<SearchSuggestionBean>> {
    final ShopInnerSearchActivity activity;
    final int loadMode;

    SearchSuggestionCallback2(ShopInnerSearchActivity activity, Activity hostActivity, int loadMode) {
        super(hostActivity);
        this.activity = activity;
        this.loadMode = loadMode;
    }
    @Override
    protected void notifySuccess(List<SearchSuggestionBean> searchSuggestionBeen) {
        // A null list is only logged, and showSuggestions is not called for it.
        if (searchSuggestionBeen == null) {
            GlobalBuy.e("ShopInnerSearchActivity onActivityResponse searchSuggestionBeen = null");
        } else {
            GlobalBuy.e("ShopInnerSearchActivity onActivityResponse searchSuggestionBeen = " + searchSuggestionBeen.toString());
            // The mode and the list go straight to the activity, together with a true flag.
            activity.showSuggestions(loadMode, searchSuggestionBeen, true);
        }
    }

    @Override
    protected void notifyError(Status status) {
        GlobalBuy.e("ShopInnerSearchActivity onActivityError onActivityError = " + status.toString());
        // Mode 100 stops the pull-to-refresh indicator. Every other mode, including 102 and 103,
        // calls stopLoadMore instead.
        if (loadMode == 100) {
            activity.suggestionList.stopRefresh();
        } else {
            activity.suggestionList.stopLoadMore();
        }
        switch(loadMode) {
            case 100:
            case 101:
                // For modes 100 and 101 the empty state appears only when there is no adapter or
                // it holds zero rows, so rows already shown stay visible after a failed load.
                if(activity.suggestionAdapter != null && activity.suggestionAdapter.getCount() != 0) {

                } else {
                    activity.showEmptyState();
                }

                break;
                // Modes 102 and 103 show a failure toast instead, and any other mode does nothing
                // beyond stopping the indicator.
                case 102:
                case 103:
                    UiUtils.showCenterToast(activity.getApplicationContext(), "记录删除失败，请稍后再试");
                break;
        }
    }
}
