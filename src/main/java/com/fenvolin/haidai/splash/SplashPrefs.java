/*
 * Reads and writes the stored splash values in the private "splash" SharedPreferences file.
 * SplashDataCallback writes them and SplashHelper reads them.
 */
package com.fenvolin.haidai.splash;

import android.content.Context;
import android.content.SharedPreferences;

public class SplashPrefs {
	final static String SPLASH_NAME = "splash";

	/**
	 * 保存字符串
	 */
	public static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SPLASH_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes to storage synchronously and returns whether the write succeeded, so the
        // value is stored before the method returns.
        return editor.commit();
	}

    /**
     * 获取字符串
     */
	public static String getString(Context context, String key) {
		// A missing key returns null, which the callers check with TextUtils.isEmpty.
		return getStringWithDefault(context, key, null);
	}

    /**
     * 获取字符串，如果没有，返回默认值
     */
	public static String getStringWithDefault(Context context, String key, String defaultValue) {
		return context.getSharedPreferences(SPLASH_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	/**
	 * 保存int
	 */
	public static boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SPLASH_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        return editor.commit();
	}

	/**
	 * 保存long
	 */
	public static boolean putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SPLASH_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
	}

    /**
     * 获取Long，如果没有，返回-1
     */
    public static long getLong(Context context, String key) {
        // A missing key returns -1. SplashHelper treats any value <= 0 as not set.
        return getLongWithDefault(context, key, -1);
    }

    public static long getLongWithDefault(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(SPLASH_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }
}
