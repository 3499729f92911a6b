/*
 * Wraps one private preferences file, named by PREFS_NAME, behind static typed getters and setters
 * keyed by string. Every call opens the file through the application context, so any Context may
 * be passed in. Missing keys read as null, 0 or 0L.
 */
package com.fenvolin.lib.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the shared preferences file of the base libraries.
 */
public class PrefsHelper {

    static final String PREFS_NAME = "fenvolin_common";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Alias of getString, as put is of putString.
     */
    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously and blocks the calling thread until the value is stored; its
        // success flag is dropped.
        prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }
}
