package com.fenvolin;

/**
 * Build settings of the app libraries. BaseApplication writes the version name into b by
 * reflection when the application attaches; a is the debug switch of the build, off in a release.
 */
public class AppConfig {

	private static boolean a = false;

	private static String b;

	public static boolean isDebug() {
		return a;
	}
}
