/*
 * Opens the image picker when a grid cell on the publish screen is tapped. It passes the remaining
 * quota, the source tag and the paths already chosen, and waits for a result under request code
 * 1000.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

class AddImageButtonListener implements OnClickListener {

	final ImageGridAdapter adapter;


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, AddImagesActivity.class);
		// The total is capped at nine, so with 3 paths chosen the picker may add 6 more.
		intent.putExtra("max", 9 - this.adapter.activity.imagePaths.size());
		intent.putExtra("from", "from_publish_activity");

		ArrayList checkedImgs = this.adapter.activity.imagePaths;

		intent.putStringArrayListExtra("imgs", checkedImgs);

		this.adapter.activity.startActivityForResult(intent, 1000);


		DynamicPublishActivity.LOG.debug("setOnItemClickListener, mSelectImages.size():" + this.adapter.activity.imagePaths.size());

	}

	AddImageButtonListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

}
