/*
 * Application that keeps weak references to live activities in creation order and counts created
 * and started activities. It broadcasts when that list changes or when the app moves between
 * foreground and background. LifecycleDispatcher, registered in onCreate, drives the list, the
 * counters and the listeners.
 */
package com.fenvolin.compat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fenvolin.AppConfig;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseApplication extends LifecycleApplication {
	private static final Handler mainHandler = new Handler(
			Looper.getMainLooper());

	private String processName;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		baseContext = base;
		// 通过反射把版本名写入 AppConfig
		try {
			// Writes the installed version name into AppConfig's static field b by reflection. Any
			// failure is only printed, and the field is left as it was.
			Field field = AppConfig.class.getDeclaredField("b");
			field.setAccessible(true);
			field.set(null, baseContext.getPackageManager().getPackageInfo(base.getPackageName(), 0).versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Finds the running-process entry whose pid matches this one; processName stays null if
		// none does.
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				processName = appProcess.processName;
				break;
			}
		}
	}
	
	private Context baseContext;

	public boolean isCompatEnabled() {
		return false;
	}

	public boolean isDebug() {
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerLifecycleCallbacks(new LifecycleDispatcher(this, this));
	}
	
	/**
	 * The most recently added entry is the top. The result is null when that activity has been
	 * collected.
	 */
	public Activity getTopActivity() {
		int size = activities.size();
		Activity currentActivity = null;
		if ((this.activities != null) && (size > 0)) {
			currentActivity = activities.get(size - 1).get();
		}
		return currentActivity;
	}

	/**
	 * Copy-on-write, so removeActivity can remove an entry inside its own for-each loop without a
	 * ConcurrentModificationException.
	 */
	private List<WeakReference<Activity>> activities = new CopyOnWriteArrayList<WeakReference<Activity>>();

	void addActivity(Activity activity) {
		if (activity != null) {
			this.activities.add(new WeakReference<Activity>(activity));
			notifyActivityListChanged();
		}
	}

	private void notifyActivityListChanged() {
		Intent intent = new Intent();
		intent.setAction("com.qualator.ACTIVITY_LIST_CHANGE");
		// Each change broadcasts the new count, e.g. 3 right after a third activity is added.
		intent.putExtra("activity_count", activities.size());
		BaseApplication.this.sendBroadcast(intent);
	}

	/**
	 * Receives true when the last started activity stops and false when the first one starts.
	 */
	void sendLifeStatus(boolean isEnterBackGround) {
		Intent mIntent = new Intent();
		mIntent.setAction("com.qualator.APP_LIFE_CYCLE");
		mIntent.putExtra("life_status", isEnterBackGround);
		this.sendBroadcast(mIntent);
	}

	/**
	 * Matches by identity and removes only the first match. Entries whose activity was already
	 * collected stay in the list.
	 */
	final void removeActivity(Activity activity) {
		for (WeakReference<Activity> at : activities) {
			if (at == null) {
				continue;
			}
			Activity currentActivity = at.get();
			if (currentActivity != null && activity != null
					&& currentActivity == activity) {
				this.activities.remove(at);
				notifyActivityListChanged();
				break;
			}
		}
	}

	final List<AppLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<AppLifecycleListener>();

	/**
	 * Activities created minus activities destroyed.
	 */
	final AtomicInteger aliveCount = new AtomicInteger();

	/**
	 * Activities started minus activities stopped; 0 means none is visible.
	 */
	final AtomicInteger startedCount = new AtomicInteger();

	WeakReference<Activity> currentActivity;

	public void killProcess() {
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
	}
}
