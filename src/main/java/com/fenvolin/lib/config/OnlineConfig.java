package com.fenvolin.lib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The online config: a JSON object of groups, each an object of string values, fetched from the
 * config host at start and kept under "appconfig" in the preferences that AppConfig reads.
 */
public class OnlineConfig {
    private static final Logger2 logger = LoggerFactory2.getLogger("config");

    /** The config host (the local replacement on this machine). */
    static String configUrl = "http://127.0.0.1:18089/appconfig";

    private static boolean debug;

    public static void setDebug(boolean debug) {
        OnlineConfig.debug = debug;
    }

    /**
     * Fetches the config in the background; a fetched config that differs from the stored one
     * replaces it and is announced to listener.
     */
    public static void init(final Context context, final ConfigListener listener) {
        final Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                update(appContext, listener);
            }
        }, "online-config").start();
    }

    static boolean update(Context context, ConfigListener listener) {
        try {
            String config = fetch(configUrl);
            new JSONObject(config);
            if (config.equals(AppConfig.getAppConfig(context))) {
                return false;
            }
            SharedPreferences prefs = context.getSharedPreferences(PrefsHelper.prefsName, Context.MODE_PRIVATE);
            prefs.edit().putString("appconfig", config).commit();
            if (debug) {
                logger.debug("online config updated: " + config);
            }
            if (listener != null) {
                listener.onConfigUpdated(context);
            }
            return true;
        } catch (Exception e) {
            logger.error("failed to update online config", e);
            return false;
        }
    }

    /**
     * The value of key in the config group, or "" when either is missing.
     */
    public static String getValue(Context context, String group, String key) {
        String groupStr = AppConfig.getConfigValue(context, group);
        if (TextUtils.isEmpty(groupStr)) {
            return "";
        }
        try {
            JSONObject groupObj = new JSONObject(groupStr);
            return groupObj.isNull(key) ? "" : String.valueOf(groupObj.get(key));
        } catch (Exception e) {
            logger.error("failed to get config '" + group + "." + key + "'", e);
            return "";
        }
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("config host answered " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
