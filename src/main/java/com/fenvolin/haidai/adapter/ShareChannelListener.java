/*
 * Maps the share action code to a channel label, then reports the share twice: as a TrackEvent
 * built from the parent's product and the user id and passed to CacheManager with the outer
 * adapter's context, and as a "share_type" click carrying item id, shop id and channel.
 */
package com.fenvolin.haidai.adapter;

import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.lib.analysis.TrackEvent;

/**
 * Records a product share as a track event and a "share_type" click. The channel label is written
 * into channelName[0] of the array the caller passed in, so the caller can see the last chosen
 * channel.
 */
class ShareChannelListener implements ShareActionListener {
    final ShareClickListener parent;
    final String[] channelName;

    ShareChannelListener(ShareClickListener parent, String[] channelName) {
        this.parent = parent;
        this.channelName = channelName;
    }

    @Override
    public void onAction(int action) {
        // Codes 1 to 5 each set a label; any other code leaves channelName[0] as it was, so both
        // events reuse the previous label, or whatever the caller put there first.
        switch (action) {
            case 1:
                channelName[0] = "qq";
                break;
            case 2:
                channelName[0] = "微信";
                break;
            case 3:
                channelName[0] = "朋友圈";
                break;
            case 4:
                channelName[0] = "qqZone";
                break;
            case 5:
                channelName[0] = "copylink";
                break;
        }
        // The event's time is the moment of the share action, in epoch milliseconds.
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setItemId(parent.product.itemID);
        trackEvent.setCategory("product");
        trackEvent.setAction("SHARE");
        trackEvent.setRequestId(parent.product.reqID);
        trackEvent.setLabel(channelName[0]);
        trackEvent.setTime(System.currentTimeMillis());
        trackEvent.setUserId(AuthorityUtils.getUserId());
        // Needs the outer adapter's context, so that adapter must still hold one when sharing
        // happens.
        CacheManager.initWithConfig(parent.outerAdapter.context, trackEvent);
        ClickTracker.trackClickWithParams("share_type", ParamsBuilder.create().put("item_id", parent.product.itemID)
                .put("shop_id", parent.product.sellerID).put("sharetype", channelName[0]).getParams());
    }
}
