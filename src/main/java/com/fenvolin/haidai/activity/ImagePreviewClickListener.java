/*
 * Opens the publish activity's preview for the tapped thumbnail. It passes the activity's full
 * path list and the position fixed when the cell was bound.
 */
package com.fenvolin.haidai.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ImagePreviewClickListener implements OnClickListener {

	final ImageGridAdapter adapter;
	final int position;

	@Override
	public void onClick(View v) {
		this.adapter.activity.previewImages(v, this.adapter.activity.imagePaths, this.position);

	}

	ImagePreviewClickListener(ImageGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

}
