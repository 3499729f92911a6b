/*
 * Plays the first video of the shown item. It first records a PLAYVIDEO track event under category
 * dynamic for the item's ID, then opens VideoPlayActivity only if that video has a URL.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.activity.VideoPlayActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.lib.analysis.TrackEvent;

class VideoClickListener implements View.OnClickListener {

	final DynamicDetailHeaderView headerView;

	VideoClickListener(DynamicDetailHeaderView headerView) {
		this.headerView = headerView;
	}
    @Override
    public void onClick(View v) {
        TrackEvent te = new TrackEvent();
        te.setAction("PLAYVIDEO");
        te.setCategory("dynamic");
        te.setTargetId(headerView.data.id);
        // The event is recorded before the URL check, so a click on a video with an empty URL
        // still counts.
        CacheManager.initWithConfig(headerView.context, te);

        //播放视频
        if (!TextUtils.isEmpty(headerView.data.meipaiInfo.get(0).url)) {
            Intent intent = new Intent(headerView.context, VideoPlayActivity.class);
            intent.putExtra("video_url", headerView.data.meipaiInfo.get(0).url);
            intent.putExtra("video_title", headerView.data.meipaiInfo.get(0).title);
            // If a VideoPlayActivity is already in the task, CLEAR_TOP closes the activities above
            // it before it receives this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            headerView.context.startActivity(intent);
        }
    }
}
