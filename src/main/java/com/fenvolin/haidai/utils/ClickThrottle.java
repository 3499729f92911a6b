package com.fenvolin.haidai.utils;

import android.os.SystemClock;

/**
 * Drops a second click that comes within 500 ms of the one before it.
 */
public class ClickThrottle {

	private static final long INTERVAL_MS = 500;
	private static long lastClickTime;

	public static synchronized boolean isDoubleClick() {
		long now = SystemClock.elapsedRealtime();
		boolean tooSoon = lastClickTime != 0 && now - lastClickTime < INTERVAL_MS;
		lastClickTime = now;
		return tooSoon;
	}
}
