/*
 * Starts loading the live list's data each time the loading view reports that it is shown.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.base.tools.LoadingListener;

class MyLiveRefreshListener implements LoadingListener {
    final MyLiveListActivity activity;

    MyLiveRefreshListener(MyLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingShown() {
        activity.loadData();
    }
}
