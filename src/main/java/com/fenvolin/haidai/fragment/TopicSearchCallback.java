/*
 * Handles the result of a topic search for SearchResultTopicFragment, where loadMode is the mode
 * the request was made with. On error it logs the status, stops the refresh indicator for mode 100
 * or the load-more indicator otherwise, and for modes 100 and 101 shows the retry state only when
 * there are no rows to keep. On success it logs the result and passes the topic list and end flag
 * to showTopics.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchTheme;

class TopicSearchCallback extends FragmentCallback<ReSearchTheme> {
    final SearchResultTopicFragment fragment;
    final int loadMode;

    TopicSearchCallback(SearchResultTopicFragment fragment1, Fragment fragment2, int i) {
        super(fragment2);
        fragment = fragment1;
        loadMode = i;
    }

    @Override
    protected void notifyError(Status status) {
        GlobalBuy.e((new StringBuilder()).append("SearchResultTopicFragment status = ").append(status.toString()).toString());
        if (loadMode == 100) {
            fragment.listView.stopRefresh();
        } else {
            fragment.listView.stopLoadMore();
        }
        switch (loadMode) {
            case 100:
            case 101:
                // Rows already in the adapter stay on screen instead of the retry state; a null or
                // empty adapter shows the retry state.
                if (fragment.adapter != null && fragment.adapter.getCount() != 0) {
                    break;
                }
                fragment.showRetryState();
                break;

            default:
                break;
        }
    }

    @Override
    protected void notifySuccess(ReSearchTheme researchtheme) {
        // A null result is only logged and nothing is passed to the fragment.
        if (researchtheme == null) {
            GlobalBuy.e("reSearchTheme = null");
        } else {
            GlobalBuy.e((new StringBuilder()).append("SearchResultTopicFragment reSearchTheme = ").append(researchtheme.toString()).toString());
            fragment.showTopics(loadMode, researchtheme.topicList, researchtheme.isEnd);
        }
    }
}
