/*
 * Rate-limits frames through one shared instance: when enabled, a frame is skipped if it arrives
 * sooner than gofInMs after the last accepted frame.
 */
package com.qiniu.pili.droid.streaming.av.video;

import android.util.Log;

public final class FpsController {
	
	private int gofInMs;
	private long lastFrameTimeMs;
    private boolean enabled = false;

	public static FpsController getInstance() {
		return InstanceHolder.instance;
	}

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

	public boolean shouldSkipFrame() {
        if (!enabled) {
            return false;
        }

		long cctime = System.currentTimeMillis();
		int diff = (int)(cctime - lastFrameTimeMs);
		// A lastFrameTimeMs of 0 means no frame has been accepted yet, so the first frame after
		// setGofInMs always passes.
		boolean shouldSkip = (lastFrameTimeMs == 0 ? false : (diff < gofInMs));
		if (!shouldSkip) {
			lastFrameTimeMs = System.currentTimeMillis();
		}
		return shouldSkip;

	}

	public void setGofInMs(int gof) {
		lastFrameTimeMs = 0;
		// Keeps 80% of the given interval, so 40 becomes 32, and frames that arrive slightly early
		// are still accepted.
		gofInMs = (int)(gof * 0.8f);
		Log.i("FPSController", "mVideoGofInMs:"+gofInMs);
	}
}
