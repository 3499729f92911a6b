/*
 * ImageTransform that returns the bitmap it is given; PictureMessageItem sets one on every image
 * request it builds.
 */
package com.fenvolin.lib.im.ui.item;

import android.graphics.Bitmap;

import com.fenvolin.lib.im.imageinfo.ImageTransform;

/**
 * 透传的convert接口的实现类
 */
class PassThroughBitmapFilter2 implements ImageTransform {
	final PictureMessageItem owner;

	PassThroughBitmapFilter2(PictureMessageItem owner) {
		this.owner = owner;
	}

	@Override
	public Bitmap transform(Bitmap bitmap) {
		return bitmap;
	}
}
