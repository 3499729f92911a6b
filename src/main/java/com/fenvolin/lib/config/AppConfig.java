/*
 * Reads app settings stored as a single JSON string under the "appconfig" preference and returns
 * single values or the whole string.
 */
package com.fenvolin.lib.config;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import org.json.JSONObject;

public class AppConfig {
    private static final Logger2 logger = LoggerFactory2.getLogger();
    private static boolean initialized = false;

    /**
     * Returns the value as text via String.valueOf, so numbers and booleans come back as their
     * string form. It returns an empty string when the preference is missing, the key is absent or
     * JSON null, or parsing throws.
     */
    public static String getConfigValue(Context context, String key) {
        String value = "";
        try {
            String jsonStr = PrefsHelper.readPref(context, "appconfig");
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject configObj = new JSONObject(jsonStr);
                if (!configObj.isNull(key)) {
                    Object tmp = configObj.get(key);
                    if (tmp != null) {
                        value = String.valueOf(tmp);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("failed to get config '" + key + "'", e);
        }
        return value;
    }

    /**
     * Returns the stored JSON unparsed, or null when it was never saved.
     */
    public static String getAppConfig(Context context) {
        return PrefsHelper.readPref(context, "appconfig");
    }
}
