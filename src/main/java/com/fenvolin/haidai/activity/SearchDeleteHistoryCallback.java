/*
 * Handles the response to deleting one search history entry on the in-shop search screen. It
 * removes the row at the position carried in the response and shows the no-results view once the
 * list is empty.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchClearHistory;
import com.jalnelix.vap.callback.ActivityCallback;

class SearchDeleteHistoryCallback extends ActivityCallback<ReSearchClearHistory> {
    final ShopInnerSearchActivity activity;

    SearchDeleteHistoryCallback(ShopInnerSearchActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(ReSearchClearHistory reSearchClearHistory) {
        // A null response is only logged, with no list change and no toast.
        if (reSearchClearHistory == null) {
            GlobalBuy.e("reSearchClearHistory = null");
        } else {
            GlobalBuy.e("ShopInnerSearchActivity reSearchClearHistory = " + reSearchClearHistory.toString());
            // A position of -1 or below skips the removal, but the empty check and success toast
            // still run. A position of 4 removes the fifth row.
            if (reSearchClearHistory.position > -1) {
                activity.suggestionAdapter.removeSuggestion(reSearchClearHistory.position);
            }
            if (activity.suggestionAdapter.getCount() < 1) {
                activity.showNoResults();
            }
            UiUtils.showCenterToast(activity.getApplicationContext(), "记录删除成功");
        }
    }

    @Override
    protected void notifyError(Status status) {
        // On failure only a log line and a toast occur; the adapter is not touched.
        GlobalBuy.e("ShopInnerSearchActivity status = " + status.toString());
        UiUtils.showCenterToast(activity.getApplicationContext(), "记录删除失败，请稍后再试");
    }
}
