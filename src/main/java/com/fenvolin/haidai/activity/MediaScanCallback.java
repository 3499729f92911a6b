package com.fenvolin.haidai.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Told by the media scanner when MediaScanThread's path has been indexed; the result is only
 * logged, the album list is read from the media store afterwards.
 */
class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {

	final MediaScanThread thread;

	MediaScanCallback(MediaScanThread thread) {
		this.thread = thread;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		AddImagesActivity.LOG.debug("media scan completed: " + path + ", " + uri);
	}
}
