/*
 * Share handler for a product row. When there is no share URL it only shows a centred toast.
 * Otherwise it fills a ShareInfo from the product and the adapter's shareSource, submits an image
 * request for the product's first image and records a share click. The share then continues in the
 * callback that ImageCallbackFactory builds from that info and a ShareChannelListener.
 */
package com.fenvolin.haidai.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ImageCallbackFactory;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.request.ImageOptions;
import com.qualator.wdimage.imagelib.request.ImageRequestBuilder;

class ShareClickListener implements View.OnClickListener {
    final LiveProductAdapter outerAdapter;
    final ProductData product;

    ShareClickListener(LiveProductAdapter outerAdapter, ProductData product) {
        this.outerAdapter = outerAdapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(this.product.shareUrl)) {
            UiUtils.showCenterToast(outerAdapter.context, "分享url为空");
        } else {
            final ShareInfo info = new ShareInfo();
            // A one-element array handed to ShareChannelListener, giving it a mutable slot that
            // starts empty.
            final String[] type = new String[1];
            type[0] = "";
            info.title = outerAdapter.shareSource;
            info.summary = this.product.itemComment;
            info.imageUrl = product.imgHead;
            info.targetUrl = this.product.shareUrl;
            info.platform = 100;
            info.sourcePrefix = ShareInfo.itemSource;
            // Falls back to imgHead only when imgs is null; otherwise imgs must hold at least one
            // entry.
            Uri uri = Uri.parse(product.imgs == null ? product.imgHead : product.imgs.get(0));

            ImageRequestBuilder.newBuilder(uri).setCallback(ImageCallbackFactory.createShareCallback(outerAdapter.context, info, new ShareChannelListener(this, type))).setOptions(new ImageOptions()).build().submit();
            ClickTracker.trackClick("share");
        }
    }
}
