/*
 * Receives the share channel picked for a feed item and maps its numeric type to a label. It then
 * records the share twice: as a TrackEvent handed to CacheManager with the item id, request id,
 * user id and time, and as a "share_type" click. The item and the context are read through the
 * owning ShareClickListener2.
 */
package com.fenvolin.haidai.adapter;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.lib.analysis.TrackEvent;

class ShareTypeListener implements ShareActionListener {

    final ShareClickListener2 owner;
    final ShareInfo shareContent;

    ShareTypeListener(ShareClickListener2 owner, ShareInfo shareContent) {
        this.owner = owner;
        this.shareContent = shareContent;
    }

    @Override
    public void onAction(int type) {
        // Types outside 1 to 5 leave the label empty, yet both events are still recorded.
        String shareType = "";
        switch (type) {
            case 1:
                shareType = "qq";
                break;
            case 2:
                shareType = "微信";
                break;
            case 3:
                shareType = "朋友圈";
                // Only type 3 changes the shared content, overwriting its title with the item's
                // text. The object itself is modified, so the new title stays for any later use of
                // it.
                shareContent.title = owner.data.dynamicContent;
                break;
            case 4:
                shareType = "qqZone";
                break;
            case 5:
                shareType = "copylink";
                break;
            default:
                break;
        }
        TrackEvent sharedEvent = new TrackEvent();
        sharedEvent.setItemId(owner.data.id);
        sharedEvent.setPage("dynamic");
        sharedEvent.setAction("SHARE");
        sharedEvent.setRequestId(owner.data.reqID);
        sharedEvent.setExtra(shareType);
        sharedEvent.setTime(System.currentTimeMillis());
        sharedEvent.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(owner.adapter.context, sharedEvent);

        ClickTracker.trackClickWithParams(
                "share_type",
                ParamsBuilder.create()
                        .put("sharetype", shareType)
                        .getParams()
        );
    }
}
