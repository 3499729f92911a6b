/*
 * Static helpers over two private SharedPreferences files. The main file, reached through prefs(),
 * holds typed values that clear and clearAll empty; saveToCache and getFromCache use a second file
 * that those calls leave alone. Every write is committed synchronously, and every read falls back
 * to a default when the key is absent. Several methods only forward to another one with the same
 * arguments.
 */
package com.fenvolin.haidai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences (login state, first-run flags, last read times). clear() and
 * clearAll() empty them on logout; values kept with saveToCache() sit in a file of their own and
 * stay.
 */
public class PreferenceStore {

	/**
	 * Key names for a new topic's URL, title and content; they live in the main file, so clear
	 * erases them.
	 */
	public static final String HAIDAI_CREATE_NEW_TOPIC_URL = "haidai_create_new_topic_url";
	public static final String HAIDAI_CREATE_NEW_TOPIC_TITLE = "haidai_create_new_topic_title";
	public static final String HAIDAI_CREATE_NEW_TOPIC_CONTENT = "haidai_create_new_topic_content";

	private static final String PREFS_NAME = "haidai";
	/**
	 * A file of its own, so clearing the main file never touches the values kept here.
	 */
	private static final String CACHE_NAME = "haidai_cache";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void setString(Context context, String key, String value) {
		// commit() writes synchronously and blocks the calling thread until the write finishes;
		// its boolean success result is dropped.
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getString(Context context, String key) {
		// An absent key gives an empty string, not null; use getStringOrNull to tell an absent key
		// from a stored empty value.
		return prefs(context).getString(key, "");
	}

	public static String getStringOrNull(Context context, String key) {
		// Null here means the key was never set or was cleared.
		return prefs(context).getString(key, null);
	}

	public static String getStringOrDefault(Context context, String key, String defaultValue) {
		return prefs(context).getString(key, defaultValue);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static void setBoolean2(Context context, String key, boolean value) {
		// Same as setBoolean, with the same arguments.
		setBoolean(context, key, value);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		setBoolean(context, key, value);
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		// A key stored under another type makes SharedPreferences throw ClassCastException instead
		// of returning the default.
		return prefs(context).getBoolean(key, defaultValue);
	}

	public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
		return getBoolean(context, key, defaultValue);
	}

	public static boolean getBooleanOrDefault(Context context, String key, boolean defaultValue) {
		return getBoolean(context, key, defaultValue);
	}

	public static void setInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String key, int defaultValue) {
		return prefs(context).getInt(key, defaultValue);
	}

	public static int getInt2(Context context, String key, int defaultValue) {
		return getInt(context, key, defaultValue);
	}

	public static void setLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}

	public static long getLong(Context context, String key) {
		// An absent key reads as 0.
		return prefs(context).getLong(key, 0L);
	}

	public static float getFloat(Context context, String key, float defaultValue) {
		return prefs(context).getFloat(key, defaultValue);
	}

	public static void clear(Context context) {
		// Empties only the main file; keys written with saveToCache stay.
		prefs(context).edit().clear().commit();
	}

	public static void clearAll(Context context) {
		// Same as clear, so the cache file survives this as well.
		clear(context);
	}

	public static void saveToCache(Context context, String key, String value) {
		// Writes to the cache file with a synchronous commit; getFromCache reads it back, giving
		// an empty string for an absent key.
		context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String getFromCache(Context context, String key) {
		return context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).getString(key, "");
	}
}
