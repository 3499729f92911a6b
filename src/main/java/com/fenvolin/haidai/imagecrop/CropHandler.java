/*
 * Handler for the crop screen. Message 1 only hides the progress dialog. Message 2 hides it and
 * puts the Bitmap in obj into the crop layout, using the activity's aspectRatio and outputWidth.
 */
package com.fenvolin.haidai.imagecrop;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class CropHandler extends Handler {
	final CropImageActivity activity;

	CropHandler(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.dismissProgress();
		} else if (msg.what == 2) {
			// With no layout, nothing happens here and the progress dialog stays up.
			if(activity.cropImageLayout != null) {
				activity.dismissProgress();
				activity.cropImageLayout.setImage((Bitmap) msg.obj, activity.aspectRatio, activity.outputWidth);
			}
		}
	}
	
}
