/*
 * Reads string values from the private "fenvolin" SharedPreferences file.
 */
package com.fenvolin.lib.config;

import android.content.Context;
import android.content.SharedPreferences;

class PrefsHelper {
	public static String prefsName = "fenvolin";
	public static String infoName = "info";

	public static String readPref(Context context, String prefName) {
		// Returns null when the key is absent.
		return readPref(context, prefName, null);
	}

	public static String readPref(Context context, String prefName, String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return prefs.getString(prefName, defaultValue);
	}

}
