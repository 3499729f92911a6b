/*
 * On click, opens the search screen with dg_seachfrom set to "SEARCH". It then records a tracking
 * event for the "search" page with the current time and user id.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;

class DiscoverCategorySearchClickListener implements View.OnClickListener {
    final DiscoverCategoryActivity activity;

    DiscoverCategorySearchClickListener(DiscoverCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到搜索页面
        Intent intent = new Intent(activity.activityContext,
                SearchActivity.class);
        intent.putExtra("dg_seachfrom", "SEARCH");
        // setFlags replaces every flag set before it, leaving only FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.activityContext.startActivity(intent);
        // 打点
        TrackEvent event = new TrackEvent();
        event.setObjectId("");
        event.setPage("search");
        event.setAction("SEARCH");
        event.setExtra("");
        event.setLabel("");
        event.setTime(System.currentTimeMillis());
        event.setUserId(AuthorityUtils.getUserId());
        // The event goes to CacheManager.initWithConfig with the context. Its object id, extra and
        // label stay empty.
        CacheManager.initWithConfig(
                activity.activityContext, event);

    }
}
