/*
 * Routes actions on one row of the my-live list. Share fetches a shared link for that live id, and
 * a row tap passes the row's push address and id to MyLiveListActivity.startPushStream, which
 * starts the push flow.
 */
package com.jalnelix.live.push.activity;

import com.jalnelix.live.push.adapter.MyLiveItemListener;
import com.jalnelix.live.push.func.share.SharedLinkHelper;

class MyLiveItemCallback implements MyLiveItemListener {

    final MyLiveListActivity outerActivity;

    MyLiveItemCallback(MyLiveListActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onShare(int liveId) {
        SharedLinkHelper.fetchSharedLink(outerActivity, liveId, 1);
    }

    @Override
    public void onItemClick(String pushAddress, int liveId) {
        outerActivity.startPushStream(pushAddress, liveId);
    }

}
