/*
 * Reports the current environment from EnvController and a debug flag read from default shared
 * preferences.
 */
package com.fenvolin.haidai.utils;

import android.preference.PreferenceManager;

import com.fenvolin.env.EnvController;
import com.fenvolin.env.EnvController.Env;

public class EnvUtils {

	private static boolean defaultDebug = false;

	/**
	 * daily环境
	 */
	public static boolean isDaily() {
		return EnvController.getInstance().getEnv().equals(Env.Daily);
	}

	/**
	 * preview环境
	 */
	public static boolean isPre() {
		return EnvController.getInstance().getEnv().equals(Env.Pre);
	}

	public static boolean isDebugMode() {
		return PreferenceManager.getDefaultSharedPreferences(
				AppUtils.getContext()).getBoolean("preference_debug",
				defaultDebug);
	}

}
