/*
 * Turns per-activity events into app-wide ones using BaseApplication's shared counters. The first
 * start and the last stop broadcast the foreground state. The first create, first start, last stop
 * and last destroy notify every AppLifecycleListener.
 */
package com.fenvolin.compat;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

class LifecycleDispatcher implements LifecycleCallbacks {

	final BaseApplication owner, app;

	LifecycleDispatcher(BaseApplication owner, BaseApplication app) {
		this.owner = owner;
		this.app = app;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		WeakReference<Activity> weakActivity = new WeakReference<Activity>(
				activity);
		app.addActivity(activity);
		// getAndIncrement runs before the listener check, so the count rises even with no
		// listeners. For example, with two alive, a third create sees 2 and notifies nobody.
		if (app.aliveCount.getAndIncrement() == 0
				&& !app.lifecycleListeners.isEmpty()) {
			app.currentActivity = weakActivity;
			for (AppLifecycleListener listener : app.lifecycleListeners) {
				listener.onFirstActivityCreated(activity);
			}
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// With A and B started the count is 2. Only the second stop reaches 0, sends background
		// status true and notifies listeners.
		if (app.startedCount.decrementAndGet() == 0) {
			app.sendLifeStatus(true);
			if (!app.lifecycleListeners.isEmpty()) {
				for (AppLifecycleListener listener : app.lifecycleListeners) {
					listener.onLastActivityStopped(activity);
				}
			}

		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity,
			Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		app.removeActivity(activity);
		// The decrement runs first, so the count stays accurate whether or not listeners exist.
		if (app.aliveCount.decrementAndGet() == 0
				&& !app.lifecycleListeners.isEmpty()) {
			for (AppLifecycleListener listener : app.lifecycleListeners) {
				listener.onLastActivityDestroyed(activity);
			}
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		if (app.startedCount.getAndIncrement() == 0) {
			app.sendLifeStatus(false);
			if (!app.lifecycleListeners.isEmpty()) {
				for (AppLifecycleListener listener : app.lifecycleListeners) {
					listener.onFirstActivityStarted(activity);
				}
			}
		}
	}
}
