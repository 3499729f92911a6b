package com.jalnelix.live.push.activity;

import com.android.internal.util.Predicate;
import com.jalnelix.live.base.tools.LoadingListener;

/**
 * Data loading is started by the loading view being shown, not by a separate call.
 */
class MyLiveRefreshListener implements LoadingListener {
    final MyLiveListActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    MyLiveRefreshListener(MyLiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingShown() {
        activity.loadData();
    }
}
