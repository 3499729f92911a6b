/*
 * Handles the search suggestion reply for SearchActivity. A non-null list goes to showSuggestions
 * with the request type and true. A null list is only logged. An error stops the pull refresh for
 * type 100 and load-more for any other type. Types 100 and 101 then hide all views unless the
 * adapter has rows, types 102 and 103 toast the retry-later string, and other types do nothing
 * more.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.SearchSuggestionBean;

import java.util.List;

class SearchSuggestionCallback extends ActivityCallback<List<SearchSuggestionBean>> {
    final SearchActivity activity;
    final int requestType;

    SearchSuggestionCallback(SearchActivity activity, Activity ctx, int requestType) {
        super(ctx);
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    protected void notifySuccess(List<SearchSuggestionBean> searchSuggestionBeen) {
        if (searchSuggestionBeen == null) {
            GlobalBuy.e("SearchActivityonActivityResponse : searchSuggestionBeen = null");
        } else {
            GlobalBuy.e("SearchActivityonActivityResponse : searchSuggestionBeen = " + searchSuggestionBeen.toString());
            this.activity.showSuggestions(this.requestType, searchSuggestionBeen, true);
        }
    }

    @Override
    protected void notifyError(Status status) {
        // The status is dereferenced through toString, so this path expects a non-null status.
        GlobalBuy.e("searchHistory : status = " + status.toString());
        if (this.requestType == 100) {
            this.activity.suggestionList.stopRefresh();
        } else {
            this.activity.suggestionList.stopLoadMore();
        }
        switch (this.requestType) {
            case 100:
            case 101:
                // Suggestions already shown stay visible after a failed load, and hideAllViews
                // runs only when the adapter is missing or empty.
                if (this.activity.suggestionAdapter != null && this.activity.suggestionAdapter.getCount() != 0) {
                    return;
                }
                this.activity.hideAllViews();
                return;
            // Because these types are not 100, the step above has already called stopLoadMore for
            // them before the toast.
            case 102:
            case 103:
                UiUtils.showCenterToast(this.activity.getApplicationContext(), this.activity.getString(R.string.send_fail_later_retry));
                return;
            default:
                return;
        }
    }
}
