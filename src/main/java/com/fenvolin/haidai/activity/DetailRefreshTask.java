package com.fenvolin.haidai.activity;

/**
 * Posted to the UI thread once AddImagesThread has scanned the albums: shows the current album's
 * pictures.
 */
class DetailRefreshTask implements Runnable {

	final AddImagesThread thread;

	DetailRefreshTask(AddImagesThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.activity.showAlbumPictures();
	}
}
