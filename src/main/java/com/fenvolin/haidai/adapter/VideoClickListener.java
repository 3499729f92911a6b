/*
 * Handles a tap on a feed item's video. It marks the row as clicked on the adapter, records a
 * PLAYVIDEO event for the item, and then starts the player screen with the URL and title of the
 * item's first video entry.
 */
package com.fenvolin.haidai.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.activity.VideoPlayActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;

class VideoClickListener implements View.OnClickListener {

    final DynamicAdapter adapter;
    final int position;
    final DynamicData data;

    VideoClickListener(DynamicAdapter owner, int position, DynamicData data) {
        this.adapter = owner;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        adapter.clickedPosition = position;

        TrackEvent event = new TrackEvent();
        event.setAction("PLAYVIDEO");
        event.setPage("dynamic");
        event.setItemId(data.id);
        // The event is recorded before the URL check, so the tap is counted even when no player
        // opens.
        CacheManager.initWithConfig(adapter.context, event);

        // Reads entry 0 of meipaiInfo, so the list must hold at least one entry. An empty URL ends
        // the tap with no navigation.
        if (!TextUtils.isEmpty(data.meipaiInfo.get(0).url)) {
            Intent intent = new Intent(adapter.context, VideoPlayActivity.class);
            intent.putExtra("video_url", data.meipaiInfo.get(0).url);
            intent.putExtra("video_title", data.meipaiInfo.get(0).title);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.context.startActivity(intent);
            return;
        }
    }
}
