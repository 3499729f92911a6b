package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;
import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * Kept as the tag of each inflated grid cell so recycled views skip findViewById.
 */
class ImageViewHolder {
	final ImageGridAdapter adapter;
	WdImageView imageView;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	ImageViewHolder(ImageGridAdapter paramImageGridAdapter) {
		this.adapter = paramImageGridAdapter;
	}

}
