/*
 * Gates pull-to-refresh on the list page behind MyLiveListActivity.hasPermission. Without
 * permission a pull is refused, and any refresh that still begins is closed at once.
 */
package com.jalnelix.live.push.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class MyLiveListRefreshHandler extends PtrDefaultHandler {

    final MyLiveListActivity outerActivity;

    MyLiveListRefreshHandler(MyLiveListActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Permission is checked first; the default content-position check runs only when
        // permission is held.
        return outerActivity.hasPermission && super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (outerActivity.hasPermission) {
            outerActivity.loadMyLives();
        } else {
            // No load runs here, so this call is what takes the header out of its refreshing
            // state. Otherwise MyLiveListCallback would do that when a load finishes.
            outerActivity.refreshLayout.refreshComplete();
        }
    }

}
