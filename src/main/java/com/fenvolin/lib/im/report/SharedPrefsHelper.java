/*
 * Reads and writes booleans in the private im_info preferences file, opening it through the given
 * Context on every call.
 */
package com.fenvolin.lib.im.report;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取顶级封装
 */
public class SharedPrefsHelper {
	/**
	 * Public and not final, so assigning it elsewhere moves all later reads and writes to another
	 * file.
	 */
	public static String PREF_NAME = "im_info";

    /**
     * 保存值，使用commit同步写入
     * @param context
     * @param key
     * @return
     */
	public static boolean saveBoolean(Context context, String key, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(
				PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		// Returns false if writing to storage failed.
		return editor.commit();
	}

    /**
     * 读取值，不存在时返回默认值
     * @param context
     * @param key
     * @param defValue
     * @return
     */
	public static boolean loadBoolean(Context context, String key,
			boolean defValue) {
		SharedPreferences preferences = context.getSharedPreferences(
				PREF_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(key, defValue);
	}
}
