/*
 * Static helpers for screen metrics, toasts, in-app broadcasts, the clipboard, main-thread posting
 * and a few device reads. Their shared state is one Handler bound to the main looper, which post()
 * uses so that any thread can hand work to the UI thread, plus the public back-press counter. Most
 * methods wrap a single framework call.
 */
package com.fenvolin.haidai.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen sizes, toasts, in-app broadcasts and small device helpers shared by the app's screens.
 */
public class UiUtils {

	/** Back presses in a row; any touch resets it (BaseActivity). */
	public static int backKeyPressedCount = 0;

	/**
	 * Bound to the main looper, so tasks posted from any thread run on the UI thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dpToPx(Context context, float dp) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
		// + 0.5 = 28, where truncating alone would give 27.
		return (int) (dp * dm.density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int getStatusBarHeight(Context context) {
		// Looks up the platform's status bar dimension by name; the result is 0 when that resource
		// is absent.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showCenterToast(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static LocalBroadcastManager getLocalBroadcastManager(Context context) {
		// Prefers the application context so the singleton is not tied to one activity; falls back
		// to the given context when getApplicationContext returns null.
		return LocalBroadcastManager.getInstance(context.getApplicationContext() == null ? context : context.getApplicationContext());
	}

	/** Sends action inside the app, with the default category that BaseActivity's filter asks for. */
	public static void sendBroadcast(Context context, String action) {
		Intent intent = new Intent(action);
		// Every category on an intent must appear in a receiver's filter, so a receiver registered
		// without CATEGORY_DEFAULT will not get this broadcast.
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		getLocalBroadcastManager(context).sendBroadcast(intent);
	}

	/** Runs task on the main thread. */
	public static void post(Runnable task) {
		mainHandler.post(task);
	}

	public static File getSdCardFile(String name) {
		// Only builds the path under the external storage root; nothing is created or checked.
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	/** The Wi-Fi MAC address, or "" when it cannot be read. */
	public static String getMacAddress(Context context) {
		try {
			// Any exception from the Wi-Fi service, such as a missing permission, lands in the
			// catch and yields an empty string.
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			String mac = info == null ? null : info.getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public static void copyToClipboardWithToast(Context context, String text, String toast) {
		copyToClipboard(context, text);
		showToast(context, toast);
	}

	public static void killProcess(Context context) {
		// The context argument is not used; the app's own process ends at once, without lifecycle
		// callbacks.
		Process.killProcess(Process.myPid());
	}

	public static String formatNow(String pattern) {
		// A new formatter each call, since SimpleDateFormat is not thread-safe; the default locale
		// decides localized parts such as month names.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}
}
