package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.model.ShoppingLiveBean;
import com.fenvolin.lib.analysis.TrackEvent;

class PlayVideoListener implements View.OnClickListener {

    final ShoppingLiveBean liveBean;
    final LiveDetailActivity activity;

    PlayVideoListener(LiveDetailActivity activity, ShoppingLiveBean liveBean) {
        this.activity = activity;
        this.liveBean = liveBean;
    }

    public void onClick(View view) {
        // The event is built and passed to CacheManager before the url check, so a click with an
        // empty url is still recorded.
        TrackEvent event = new TrackEvent();
        event.setEventName("PLAYVIDEO");
        event.setPageName("shop");
        event.setTargetId(this.liveBean.id);
        CacheManager.initWithConfig(this.activity.context, event);
        // Only the first video is used. meipaiVideos must hold at least one entry, because get(0)
        // on an empty list throws.
        if(!TextUtils.isEmpty(this.liveBean.meipaiVideos.get(0).url)) {
            Intent intent = new Intent(this.activity.context, VideoPlayActivity.class);
            intent.putExtra("video_url", this.liveBean.meipaiVideos.get(0).url);
            intent.putExtra("video_title", this.liveBean.meipaiVideos.get(0).title);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.context.startActivity(intent);
        }

    }
}
