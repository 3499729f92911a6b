/*
 * Records a PLAYVIDEO tracking event under the shopdynamic module with the shop's sellerId as its
 * source. It then opens VideoPlayActivity with the title and URL of the first video entry. The
 * shop data is fixed when the listener is constructed.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.activity.VideoPlayActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

class HeaderVideoClickListener implements View.OnClickListener{
    final MyDynamicHeaderView header;
    final ShopDetailData shopData;

    HeaderVideoClickListener(MyDynamicHeaderView header, ShopDetailData shopData){
        this.header = header;
        this.shopData=shopData;
    }

    /**
     * 播放视频
     */
    @Override
    public void onClick(View v) {
        TrackEvent vt = new TrackEvent();
        vt.setAction("PLAYVIDEO");
        vt.setModule("shopdynamic");
        vt.setSource(shopData.sellerId);
        CacheManager.initWithConfig(header.context, vt);
        // Only the first meiPaiInfo entry is read, so the list must hold at least one entry; an
        // empty URL skips navigation, but the event above has already been recorded.
        if (!TextUtils.isEmpty(shopData.meiPaiInfo.get(0).url)) {
            Intent intent = new Intent(header.context, VideoPlayActivity.class);
            intent.putExtra("video_url", shopData.meiPaiInfo.get(0).url);
            intent.putExtra("video_title", shopData.meiPaiInfo.get(0).title);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            header.context.startActivity(intent);
        }
    }
}
