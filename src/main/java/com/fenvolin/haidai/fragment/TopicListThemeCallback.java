/*
 * Delivers the theme street page to the topic list fragment. It passes the topic list and the
 * end-of-data flag to showTopics with the request code set at construction.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.theme.ResThemeStreet;

class TopicListThemeCallback extends FragmentCallback<ResThemeStreet> {
    final TopicListFragment topicListFragment;
    final int requestCode;

    TopicListThemeCallback(TopicListFragment param, Fragment mRequestFragment, int mRequestCode) {
        super(mRequestFragment);
        topicListFragment = param;
        requestCode = mRequestCode;
    }

    @Override
    protected void notifySuccess(ResThemeStreet resThemeStreet) {
        // A null body is only logged: showTopics is not called and no retry state appears.
        if (resThemeStreet == null) {
            GlobalBuy.e("TopicListFragment resThemeStreet = null");
        } else {
            GlobalBuy.e("TopicListFragment resThemeStreet = " + resThemeStreet.toString());
            topicListFragment.showTopics(
                    requestCode,
                    resThemeStreet.getTopicList(),
                    resThemeStreet.isEnd()
            );
        }
    }

    @Override
    protected void notifyError(Status status) {
        // Every error leads to showRetryState, whatever the request code.
        GlobalBuy.e("TopicListFragment themeStreet status = " + status.toString());
        topicListFragment.showRetryState();
    }
}
