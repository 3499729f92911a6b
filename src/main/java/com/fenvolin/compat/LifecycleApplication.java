/*
 * Registers LifecycleCallbacks. From API 14 each one is wrapped in a LifecycleCallbackAdapter and
 * handed to the platform; below that it is only added to a locked list.
 */
package com.fenvolin.compat;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

import java.util.ArrayList;

class LifecycleApplication extends Application {

	private final ArrayList<LifecycleCallbacks> callbacks = new ArrayList<LifecycleCallbacks>();

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void registerLifecycleCallbacks(LifecycleCallbacks callback) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			super.registerActivityLifecycleCallbacks(
					new LifecycleCallbackAdapter(this, callback));
		} else {
			synchronized (callbacks) {
				callbacks.add(callback);
			}
		}
	}

}
