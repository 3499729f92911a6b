/*
 * Handles the response to a request that clears all search history on the in-shop search screen,
 * updating the suggestion list and telling the user the outcome.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchClearHistory;
import com.jalnelix.vap.callback.ActivityCallback;

class SearchClearHistoryCallback extends ActivityCallback<ReSearchClearHistory> {
    final ShopInnerSearchActivity activity;

    SearchClearHistoryCallback(ShopInnerSearchActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(ReSearchClearHistory reSearchClearHistory) {
        // A null response is only logged: the list is left untouched and no toast appears.
        if (reSearchClearHistory == null) {
            GlobalBuy.e("ShopInnerSearchActivity onActivityResponse reSearchClearHistory = null");
        } else {
            GlobalBuy.e("ShopInnerSearchActivity onActivityResponse reSearchClearHistory = " + reSearchClearHistory.toString());
            // After clearAll, the count check decides whether the no-results view replaces the
            // list. The success toast is shown whether or not that view appears.
            activity.suggestionAdapter.clearAll();
            if (activity.suggestionAdapter.getCount() < 1) {
                activity.showNoResults();
            }
            UiUtils.showCenterToast(activity.getApplicationContext(), "所有记录删除成功");
        }
    }

    @Override
    protected void notifyError(Status status) {
        // Errors log the status and show a failure toast, leaving the suggestion list unchanged.
        GlobalBuy.e("ShopInnerSearchActivity onActivityError status = " + status.toString());
        UiUtils.showCenterToast(activity.getApplicationContext(), "记录删除失败，请稍后再试");
    }
}
