/*
 * Handles the reply to deleting one search history entry on SearchActivity. A non-null reply
 * removes the row at the reply's position and shows the empty state when the adapter is left with
 * no rows. It then toasts a record-deleted message. A null reply is only logged. An error logs the
 * status, which must be non-null, and toasts the retry-later string.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchClearHistory;

class ClearHistoryItemCallback extends ActivityCallback<ReSearchClearHistory> {
    final SearchActivity activity;

    ClearHistoryItemCallback(SearchActivity activity, Activity ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(ReSearchClearHistory reSearchClearHistory) {
        if (reSearchClearHistory == null) {
            GlobalBuy.e("SearchActivity reSearchClearHistory = null");
        } else {
            GlobalBuy.e("SearchActivity reSearchClearHistory = " + reSearchClearHistory.toString());
            // A negative position, such as -1, removes nothing, yet the empty check and the
            // success toast below still run.
            if (reSearchClearHistory.position > -1) {
                this.activity.suggestionAdapter.removeSuggestion(reSearchClearHistory.position);
            }
            // Checked after the removal, so if removing position 0 leaves a one-row adapter empty,
            // the count is 0 and the empty state shows.
            if (this.activity.suggestionAdapter.getCount() < 1) {
                this.activity.showEmptyState();
            }
            UiUtils.showCenterToast(this.activity.getApplicationContext(), "记录删除成功");
        }
    }

    @Override
    protected void notifyError(Status status) {
        GlobalBuy.e("SearchActivity  searchClearHistory status = " + status.toString());
        UiUtils.showCenterToast(this.activity.getApplicationContext(), this.activity.getString(R.string.send_fail_later_retry));
    }
}
