/*
 * Pairs an image's local path with an optional remote URL for the publish grid.
 */
package com.fenvolin.haidai.activity;

class ImageInfo {

	public String path;

	public String remoteUrl;

	final DynamicPublishActivity activity;

	ImageInfo(DynamicPublishActivity activity) {
		super();
		this.activity = activity;
	}

}
