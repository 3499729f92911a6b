/*
 * Caches a grid cell's image view so that recycled cells skip findViewById.
 */
package com.fenvolin.haidai.activity;

import com.qualator.wdimage.imagelib.view.WdImageView;

class ImageViewHolder {
	final ImageGridAdapter adapter;
	WdImageView imageView;

	ImageViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

}
