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

    /**
     * Opens the detail page with the same extras as the comment and detail handlers.
     */
    @Override
    public void onClick(View paramView) {
        this.expandTask.adapter.clickedPosition = this.expandTask.position;
        Intent localIntent = new Intent(this.expandTask.adapter.context, DynamicDetailActivity.class);
        localIntent.putExtra("reqID", this.expandTask.dynamic.reqID);
        localIntent.putExtra("dynamic_id", this.expandTask.dynamic.dynamicId);
        localIntent.putExtra("sellerID", this.expandTask.dynamic.sellerId);
        this.expandTask.adapter.context.startActivity(localIntent);
        TrackEvent localTrackEvent = new TrackEvent();
        // The tracked object id is dynamic.id, not dynamicId.
        localTrackEvent.setObjectId(this.expandTask.dynamic.id);
        localTrackEvent.setPage("dynamic");
        localTrackEvent.setAction("VIEW_FULLTEXT");
        localTrackEvent.setExtra("");
        localTrackEvent.setLabel("");
        localTrackEvent.setTime(System.currentTimeMillis());
        localTrackEvent.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(this.expandTask.adapter.context, localTrackEvent);
    }
}
