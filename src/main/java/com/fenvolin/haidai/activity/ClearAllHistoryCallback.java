/*
 * Handles the reply to clearing all search history on SearchActivity. A non-null reply empties the
 * suggestion adapter, shows the empty state if no rows remain, and toasts a message that all
 * records were deleted. A null reply is only logged, with no toast. An error logs the status and
 * toasts the retry-later string.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchClearHistory;

class ClearAllHistoryCallback extends ActivityCallback<ReSearchClearHistory> {
    final SearchActivity activity;

    ClearAllHistoryCallback(SearchActivity activity, Activity ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    protected void notifySuccess(ReSearchClearHistory reSearchClearHistory) {
        if (reSearchClearHistory == null) {
            GlobalBuy.e("reSearchClearHistory = null");
        } else {
            GlobalBuy.e("reSearchClearHistory = " + reSearchClearHistory.toString());
            this.activity.suggestionAdapter.clearAll();
            // The count is read back after clearAll rather than assumed to be zero, so the empty
            // state follows what the adapter actually holds.
            if (this.activity.suggestionAdapter.getCount() < 1) {
                this.activity.showEmptyState();
            }
            UiUtils.showCenterToast(this.activity.getApplicationContext(), "所有记录删除成功");
        }
    }

    @Override
    protected void notifyError(Status status) {
        // The status is logged through toString, so this path expects a non-null status.
        GlobalBuy.e("searchClearHistory status = " + status.toString());
        UiUtils.showCenterToast(this.activity.getApplicationContext(), this.activity.getString(R.string.send_fail_later_retry));
    }
}
