package com.fenvolin.haidai.utils;

import com.alibaba.fastjson.JSONObject;
import com.qualator.configcenter.ConfigCenter;

/**
 * The app's view of the config center: a key's value as text, or one field of a config group
 * (e.g. the "personal" group's "my_cart" URL). Values are what the config center last fetched;
 * null when it has none.
 */
public class AppConfigCenter {

	/** Told the value of a key that was asked for. */
	public interface ConfigListener {
		void onConfig(String key, Object value);
	}

	/** The value of key: a text value as it is, any other value as its JSON text. */
	public static String getConfig(String key) {
		return ConfigCenter.getInstance().getConfig(key, String.class);
	}

	/** Field field of the config group group, as text. */
	public static String getConfigField(String group, String field) {
		JSONObject values = ConfigCenter.getInstance().getConfig(group, JSONObject.class);
		return values == null ? null : values.getString(field);
	}

	/** Hands listener the value that the config center holds for key (null when none). */
	public static void loadConfig(String key, ConfigListener listener) {
		listener.onConfig(key, getConfig(key));
	}
}
