package com.qualator.configcenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvolin.lib.common.ContextHolder;
import com.qualator.configcenter.json.JsonHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The app's online config: a JSON value per key, fetched from the config host and cached in
 * SharedPreferences, so the last fetched values stand until the next fetch succeeds.
 */
public class ConfigCenter {
    private static final String PREFS = "config_center";
    private static ConfigCenter instance;
    private static String host = "http://127.0.0.1:18083";

    private final SharedPreferences prefs;

    ConfigCenter(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ConfigCenter getInstance() {
        if (instance == null) {
            instance = new ConfigCenter(ContextHolder.getContext());
        }
        return instance;
    }

    /** the config host, e.g. http://127.0.0.1:18083 */
    public static void setHost(String configHost) {
        host = configHost;
    }

    /**
     * The cached value of key bound to cls, or null when the key was never fetched or its value
     * does not fit cls.
     */
    public <T> T getConfig(String key, Class<T> cls) {
        return JsonHelper.fromJson(prefs.getString(key, null), cls);
    }

    /**
     * Fetches every value on a new thread and caches it; a failed fetch keeps the cache.
     */
    public void fetchConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    update(download(host + "/config"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "config-center").start();
    }

    void update(String body) {
        JSONObject values = JSON.parseObject(body);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            editor.putString(entry.getKey(), JSON.toJSONString(entry.getValue()));
        }
        editor.commit();
    }

    private static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
