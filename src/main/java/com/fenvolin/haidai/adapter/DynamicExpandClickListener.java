/*
 * Handles the full-text button that DynamicExpandRunnable shows for long posts. It reads the
 * adapter, row position and post from that runnable and stores the position as clickedPosition. It
 * then opens the post's detail screen and logs a VIEW_FULLTEXT event for the "dynamic" page.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DynamicDetailActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;

class DynamicExpandClickListener implements View.OnClickListener {
    final DynamicExpandRunnable expandTask;

    DynamicExpandClickListener(DynamicExpandRunnable expandTask) {
        this.expandTask = expandTask;
    }

    @Override
    public void onClick(View v) {
        this.expandTask.adapter.clickedPosition = this.expandTask.position;
        Intent intent = new Intent(this.expandTask.adapter.context, DynamicDetailActivity.class);
        intent.putExtra("reqID", this.expandTask.dynamic.reqID);
        intent.putExtra("dynamic_id", this.expandTask.dynamic.dynamicId);
        intent.putExtra("sellerID", this.expandTask.dynamic.sellerId);
        this.expandTask.adapter.context.startActivity(intent);
        TrackEvent trackEvent = new TrackEvent();
        // The object id is the post's id field, not its dynamicId. Extra and label stay empty.
        trackEvent.setObjectId(this.expandTask.dynamic.id);
        trackEvent.setPage("dynamic");
        trackEvent.setAction("VIEW_FULLTEXT");
        trackEvent.setExtra("");
        trackEvent.setLabel("");
        trackEvent.setTime(System.currentTimeMillis());
        trackEvent.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(this.expandTask.adapter.context, trackEvent);
    }
}
