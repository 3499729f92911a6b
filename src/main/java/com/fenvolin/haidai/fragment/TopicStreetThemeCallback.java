/*
 * Hands the theme street response to the topic street fragment's onTopicTypesLoaded under the
 * request code fixed at construction.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.theme.ResThemeStreet;

class TopicStreetThemeCallback extends FragmentCallback<ResThemeStreet> {
    final TopicStreetFragment topicStreetFragment;
    final int requestCode;

    TopicStreetThemeCallback(TopicStreetFragment param, Fragment mRequestFragment, int mRequestCode) {
        super(mRequestFragment);
        topicStreetFragment = param;
        requestCode = mRequestCode;
    }

    @Override
    protected void notifySuccess(ResThemeStreet topicStreetThemeStreet) {
        // A null body is logged and nothing else happens; the fragment is not told.
        if (topicStreetThemeStreet == null) {
            GlobalBuy.e("null");
        } else {
            topicStreetFragment.onTopicTypesLoaded(requestCode, topicStreetThemeStreet);
        }

    }

    @Override
    protected void notifyError(Status status) {
        // Only request codes 100 and 101 report a failure, as onTopicTypesLoaded with null. An
        // error for any other code is ignored and not logged.
        switch (requestCode) {
            case 100:
            case 101:
                topicStreetFragment.onTopicTypesLoaded(requestCode, null);
                break;
        }
    }
}
