package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;

/**
 * When remoteUrl is non-empty, the grid loads it instead of the local path.
 */
class ImageInfo {

	public String path;

	public String remoteUrl;

	final DynamicPublishActivity activity;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	ImageInfo(DynamicPublishActivity paramDynamicPublishActivity) {
		super();
		this.activity = paramDynamicPublishActivity;
	}

}
