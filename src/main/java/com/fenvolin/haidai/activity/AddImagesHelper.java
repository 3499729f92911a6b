package com.fenvolin.haidai.activity;

import android.os.StrictMode;

/**
 * Set up before the image picker runs: takePhoto hands the camera a file:// Uri
 * (Uri.fromFile(captureFile)), which Android 7 and later refuse under the default VM policy
 * (FileUriExposedException). A plain policy lets the Uri through.
 */
final class AddImagesHelper {

	private AddImagesHelper() {
	}

	static void init() {
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
	}
}
