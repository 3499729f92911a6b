/*
 * Wraps one named, private SharedPreferences file holding string, int, long and boolean values.
 * Each call fetches the preferences by name from the application context. Writes use commit, so
 * they complete before returning and report success as the boolean result.
 */
package com.qualator.lib.connect.support;

import android.content.Context;
import android.content.SharedPreferences;

public class ConnectPrefs
{

    public ConnectPrefs(Context context, String name)
    {
        // Keeping the application context rather than the caller's means a cached instance does
        // not hold an Activity or Service alive.
        this.context = context.getApplicationContext();
        this.name = name;
    }

    public boolean putString(String key, String value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public String getString(String key)
    {
        return getStringOrDefault(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue)
    {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue)
    {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public boolean putLong(String key, long value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public long getLong(String key)
    {
        // A missing key reads as -1, just as getString returns null for one.
        return getLongOrDefault(key, -1L);
    }

    public long getLongOrDefault(String key, long defaultValue)
    {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    private Context context;
    private String name;
}
