/*
 * Plays the product's video from the detail screen. A PLAYVIDEO event for the item page is logged
 * on every tap, even when the product has no video URL and nothing opens.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;

class VideoPlayClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ProductDetailData data;

    VideoPlayClickListener(ProductDetailActivity activity, ProductDetailData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        TrackEvent event = new TrackEvent();
        event.setAction("PLAYVIDEO");
        event.setPage("item");
        event.setItemId(this.activity.productData.itemDetail.itemID);
        CacheManager.initWithConfig(this.activity.activityContext, event);
        // Title is passed along only when a URL exists. An empty or null URL skips the player.
        if(!TextUtils.isEmpty(this.data.itemDetail.meipai.url)) {
            Intent intent = new Intent(this.activity.activityContext, VideoPlayActivity.class);
            intent.putExtra("video_url", this.data.itemDetail.meipai.url);
            intent.putExtra("video_title", this.data.itemDetail.meipai.title);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.activityContext.startActivity(intent);
        }

    }
}
