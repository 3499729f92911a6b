/*
 * Callbacks for app-wide transitions: the first activity created or started, and the last one
 * stopped or destroyed.
 */
package com.fenvolin.compat;

import android.app.Activity;

public interface AppLifecycleListener {

	void onFirstActivityCreated(Activity activity);
	
	void onLastActivityDestroyed(Activity activity);

	void onFirstActivityStarted(Activity activity);
	
	void onLastActivityStopped(Activity activity);
}
