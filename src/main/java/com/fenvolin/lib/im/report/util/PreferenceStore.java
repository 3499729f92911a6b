/*
 * Wraps one private SharedPreferences file per name, reading with fixed fallbacks and writing each
 * value through its own editor with apply, so the change is seen at once in memory and saved to
 * disk in the background.
 */
package com.fenvolin.lib.im.report.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file of the IM library; missing values read as "" / 0 / the default.
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    /**
     * Package-private, so code outside this package opens a store through
     * PreferenceStoreFactory.create.
     */
    PreferenceStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // An absent key and a stored empty string both read as "".
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // Each put commits alone, so two puts in a row are two separate apply calls.
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
