/*
 * Displays bitmaps adjusted through ImageExifUtils when the view's tag holds the path of their
 * source file.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenvolin.lib.im.report.util.ImageExifUtils;

import java.io.File;

public class RotatedImageView extends ImageView {
	public RotatedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RotatedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		Object o = this.getTag();
		if (o != null && o instanceof String) {
			String path = (String) o;
			// Only a String tag naming an existing file triggers the adjustment, and the bitmap's
			// own width is passed as the scale target.
			if (new File(path).exists()) {
				int orientation = ImageExifUtils.getRotateDegree(path);
				bm = ImageExifUtils.scaleAndRotate(bm, bm.getWidth(), orientation,
						false);
			}
		}

		super.setImageBitmap(bm);
	}
}
