/*
 * Receives the bitmap load started by ShareClickListener. On success it fills a ShareInfo from the
 * header view's data and the loaded bitmap, then opens the share dialog; on failure it shows a
 * centered toast; on cancel it does nothing.
 */
package com.fenvolin.haidai.widget;

import android.graphics.Bitmap;

import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.UiUtils;

class ShareImageCallback implements com.qualator.wdimage.imagelib.callback.bitmap.BitmapLoadCallback {

	final ShareClickListener outer;
	
	final String thumbnailUrl;

	ShareImageCallback(ShareClickListener outer, String thumbnailUrl) {
		this.outer = outer;
		this.thumbnailUrl = thumbnailUrl;
	}
	
	@Override
	public void onFailure(String url) {
    	UiUtils.showCenterToast(outer.headerView.context, "分享图获取失败，请稍后重试");
	}

	@Override
	public void onSuccess(String url, Bitmap bitmap) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = outer.headerView.data.shopName;
        shareInfo.summary = outer.headerView.data.dynamicContent;
        // imageUrl is the URL chosen at click time, not the url argument that the loader reports.
        shareInfo.imageUrl = thumbnailUrl;
        shareInfo.targetUrl = outer.headerView.data.shareUrl;
        shareInfo.thumbnail = bitmap;

        shareInfo.sourcePrefix = ShareInfo.dynamicSource;

        // The action listener ignores every state it receives, so share results are not acted on
        // here.
        ShareManager.showShareDialog(outer.headerView.context, shareInfo, new com.fenvolin.haidai.share.ShareActionListener() {
            @Override
            public void onAction(int state) {
            }
        });
	}

	@Override
	public void onCancel(String url) {
		
	}

}
