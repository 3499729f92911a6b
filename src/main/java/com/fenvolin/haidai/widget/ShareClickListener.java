/*
 * Starts sharing the shown item: it picks a thumbnail URL, loads that URL as a bitmap, and passes
 * the result to ShareImageCallback, which builds the share dialog.
 */
package com.fenvolin.haidai.widget;

import android.net.Uri;
import android.view.View;

import com.qualator.wdimage.imagelib.request.ImageLoadRequest;
import com.qualator.wdimage.imagelib.request.ImageOptions;

class ShareClickListener implements View.OnClickListener {
	final DynamicDetailHeaderView headerView;

	ShareClickListener(DynamicDetailHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onClick(View v) {
		String thumbnailUrl;
        // The first video's thumbnail is chosen first, then the first small image, and if neither
        // list has entries an empty string.
        if (headerView.data.meipaiInfo != null && headerView.data.meipaiInfo.size() > 0)
			thumbnailUrl = headerView.data.meipaiInfo.get(0).thumbnail;
		else if (headerView.data.dynamicImgsSmall != null && headerView.data.dynamicImgsSmall.size() > 0)
			thumbnailUrl = headerView.data.dynamicImgsSmall.get(0);
		else 
			thumbnailUrl = "";
		
		// The chosen URL is also given to the callback, where it becomes the share's imageUrl.
		ImageLoadRequest.fromUri(Uri.parse(thumbnailUrl)).setCallback(new ShareImageCallback(this, thumbnailUrl)).setOptions(new ImageOptions())
				.build().load();
	}
}
