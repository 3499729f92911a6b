package com.fenvolin.env;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenvolin.lib.env.EnvManager;

/**
 * The server environment the app talks to, kept in the application's preferences so that a
 * switch outlives the process. ENV_NAMES follows the rows of R.array.env_array.
 */
public class EnvController {

	public enum Env {
		OnLine, Pre, Daily
	}

	public static final String[] ENV_NAMES = {"online", "pre", "daily"};

	private static final String PREFS_NAME = "env_controller";
	private static final String KEY_ENV = "env";

	private static final EnvController instance = new EnvController();

	public static EnvController getInstance() {
		return instance;
	}

	/**
	 * The stored environment; the online one when nothing is stored or when EnvManager does not
	 * allow leaving it.
	 */
	public Env getEnv() {
		if (!EnvManager.getInstance().isDebug()) {
			return Env.OnLine;
		}
		int index = indexOf(prefs().getString(KEY_ENV, ENV_NAMES[0]));
		return Env.values()[index < 0 ? 0 : index];
	}

	public int getEnvIndex() {
		return getEnv().ordinal();
	}

	public void switchEnv(Env env) {
		prefs().edit().putString(KEY_ENV, ENV_NAMES[env.ordinal()]).commit();
	}

	/**
	 * A name outside ENV_NAMES is ignored.
	 */
	public void switchEnvByName(String name) {
		int index = indexOf(name);
		if (index >= 0) {
			switchEnv(Env.values()[index]);
		}
	}

	private static int indexOf(String name) {
		for (int i = 0; i < ENV_NAMES.length; i++) {
			if (ENV_NAMES[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	private static SharedPreferences prefs() {
		return currentApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * getInstance takes no context, so the running application is asked of the platform.
	 */
	private static Application currentApplication() {
		try {
			return (Application) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException("no application", e);
		}
	}
}
