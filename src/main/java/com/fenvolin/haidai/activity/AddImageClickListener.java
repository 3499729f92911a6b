/*
 * Launches the image picker from the publish grid's add cell. The intent carries the remaining
 * quota, the publish-activity source tag and the current paths, and is started for result code
 * 1000 on the publish activity.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

class AddImageClickListener implements OnClickListener {

	final ImageGridAdapter adapter;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, AddImagesActivity.class);
		// This is nine minus the chosen count, so with 9 chosen it passes 0.
		intent.putExtra("max", 9 - this.adapter.activity.imagePaths.size());
		intent.putExtra("from", "from_publish_activity");

		ArrayList checkedImgs = this.adapter.activity.imagePaths;

		intent.putStringArrayListExtra("imgs", checkedImgs);

		this.adapter.activity.startActivityForResult(intent, 1000);

	}

	AddImageClickListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

}
