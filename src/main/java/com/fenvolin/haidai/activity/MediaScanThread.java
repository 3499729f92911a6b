/*
 * Starts a media scan of the external storage root off the caller's thread, with completion
 * reported to a MediaScanCallback bound to this thread. Any Exception or Error thrown while
 * starting the scan is printed, not propagated.
 */
package com.fenvolin.haidai.activity;

import android.media.MediaScannerConnection;

import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.FileUtils;

class MediaScanThread extends Thread {

	final AddImagesActivity addImagesActivity;

	MediaScanThread(AddImagesActivity addImagesActivity, String threadName) {
		super(threadName);
		this.addImagesActivity = addImagesActivity;
	}

	@Override
	public void run() {
		try {
			MediaScannerConnection.scanFile(AppUtils.getContext(),
					new String[] { FileUtils.getExternalStoragePath(),
							FileUtils.getExternalStoragePath() },
					null, new MediaScanCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
}
