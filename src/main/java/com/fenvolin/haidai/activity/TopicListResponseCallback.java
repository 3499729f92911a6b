/*
 * Receives a theme-list page for TopicListActivity. A non-null result is logged and handed to
 * showTopics with the page number and the end flag. A null result is only logged. An error logs
 * the status and makes the activity show its retry view.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.ActivityCallback;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.theme.ResThemeList;

class TopicListResponseCallback extends ActivityCallback<ResThemeList> {
    final TopicListActivity activity;
    final int page;

    TopicListResponseCallback(TopicListActivity activity, Activity activity2, int page) {
        super(activity2);
        this.activity = activity;
        this.page = page;
    }

    @Override
    protected void notifySuccess(ResThemeList resThemeList) {
        // A null body on success shows neither topics nor the retry view.
        if (resThemeList != null) {
            GlobalBuy.e("TopicListActivity resThemeList = " + resThemeList.toString());
            TopicListActivity.showTopics(activity, page, resThemeList.getTopicList(), resThemeList.isEnd());
            return;
        } else {
            GlobalBuy.e("TopicListActivity resThemeList = null");
            return;
        }
    }

    @Override
    protected void notifyError(Status status) {
        GlobalBuy.e("TopicListActivity status = " + status.toString());
        activity.showRetry();
    }
}
