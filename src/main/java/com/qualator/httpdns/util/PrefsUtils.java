/*
 * Static wrappers that open a private SharedPreferences file by name on every call. Writes use
 * apply, so they show in later in-process reads at once and reach disk asynchronously.
 */
package com.qualator.httpdns.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access by file name and key.
 */
public class PrefsUtils {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return prefs(context, name).getString(key, defValue);
    }

    public static String getString(Context context, String name, String key) {
        // A missing key gives null.
        return getString(context, name, key, null);
    }

    public static boolean contains(Context context, String name, String key) {
        return prefs(context, name).contains(key);
    }

    public static void remove(Context context, String name, String key) {
        prefs(context, name).edit().remove(key).apply();
    }

    /**
     * Removes every key in the named file, not just those written through this class.
     */
    public static void clear(Context context, String name) {
        prefs(context, name).edit().clear().apply();
    }
}
