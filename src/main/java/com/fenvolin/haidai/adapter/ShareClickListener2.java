/*
 * Shares one post. After logging a share click with its dynamic id, it picks a preview image and
 * fills a ShareInfo with the shop name, post text, image and share URL. It then starts an image
 * fetch whose callback, built by ImageCallbackFactory with a ShareTypeListener, receives the
 * ShareInfo.
 */
package com.fenvolin.haidai.adapter;

import android.net.Uri;
import android.view.View;

import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ImageCallbackFactory;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.qualator.wdimage.imagelib.request.WdImageOptions;
import com.qualator.wdimage.imagelib.request.WdImageRequest;

/**
 * 分享
 */
class ShareClickListener2 implements View.OnClickListener {

    final DynamicAdapter adapter;
    final DynamicData data;

    ShareClickListener2(DynamicAdapter adapter, DynamicData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClickWithParams("share",
                ParamsBuilder.create().put("dynamic_id", data.dynamicId).getParams());
        // The first video thumbnail wins over the first small image; with neither, image keeps its
        // initial value.
        String image = "";
        if (null != data.meipaiInfo && data.meipaiInfo.size() > 0) {
            image = data.meipaiInfo.get(0).thumbnail;
        } else if (null != data.dynamicImgsSmall && data.dynamicImgsSmall.size() > 0) {
            image = data.dynamicImgsSmall.get(0);
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = data.shopName;
        shareInfo.summary = data.dynamicContent;
        shareInfo.imageUrl = image;
        shareInfo.targetUrl = data.shareUrl;
        // Tags the share with the source prefix for dynamic posts.
        shareInfo.sourcePrefix = ShareInfo.dynamicSource;
        WdImageRequest.from(Uri.parse(image)).setListener(ImageCallbackFactory.createShareCallback(adapter.context, shareInfo, new ShareTypeListener(this, shareInfo))).setOptions(new WdImageOptions()).build().fetch();

    }
}
