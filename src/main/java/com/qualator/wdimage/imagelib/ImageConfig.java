package com.qualator.wdimage.imagelib;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of the image library, built once by the app and handed to ImageLoader.init. Until then
 * getInstance() gives a config with the defaults (no URL rewriting, no format).
 */
public class ImageConfig {
    private static volatile ImageConfig instance = new ImageConfig();

    private boolean debug;
    private String bizName;
    private String format;
    private boolean urlFormatEnabled;
    private boolean wifiOnlyEnabled;
    private boolean reportDisabled;
    private Context context;
    /** rewritten URL -> the URL the caller asked for, read by the cache and network reporters */
    private final Map<String, String> pathMap = new ConcurrentHashMap<>();

    public static ImageConfig getInstance() {
        return instance;
    }

    static void setInstance(ImageConfig config, Context context) {
        config.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = config;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public String getBizName() {
        return bizName;
    }

    /** the extension that image URLs are rewritten to ("webp"), or null */
    public String getFormat() {
        return format;
    }

    /** URL rewriting (size, crop, sharpen, zoom, format) of image CDN hosts */
    public boolean isCdnEnabled() {
        return urlFormatEnabled;
    }

    public boolean isWifiOnlyEnabled() {
        return wifiOnlyEnabled;
    }

    public boolean isReportDisabled() {
        return reportDisabled;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, String> getPathMap() {
        return pathMap;
    }

    public static class Builder {
        private final ImageConfig config = new ImageConfig();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setBizName(String bizName) {
            config.bizName = bizName;
            return this;
        }

        public Builder setFormat(String format) {
            config.format = format;
            return this;
        }

        public Builder setUrlFormatEnabled(boolean enabled) {
            config.urlFormatEnabled = enabled;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
