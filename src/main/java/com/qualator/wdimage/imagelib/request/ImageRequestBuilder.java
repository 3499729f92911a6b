/*
 * Builds one ImageFetch and offers two names for two of its steps: fromUri and newBuilder both
 * create the builder, and setListener and setCallback both store the callback; build passes URI,
 * callback and options to ImageFetch.
 */
package com.qualator.wdimage.imagelib.request;

import android.net.Uri;

import com.qualator.wdimage.imagelib.callback.bitmap.BitmapLoadCallback;
import com.qualator.wdimage.imagelib.core.ImageFetch;
import com.qualator.wdimage.imagelib.core.ImageOptions;

/**
 * Builds a bitmap fetch (core.ImageFetch) of one image: uri, callback, options.
 */
public class ImageRequestBuilder {
    private final Uri uri;
    private BitmapLoadCallback callback;
    private ImageOptions options;

    private ImageRequestBuilder(Uri uri) {
        this.uri = uri;
    }

    public static ImageRequestBuilder fromUri(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public static ImageRequestBuilder newBuilder(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    /**
     * setListener and setCallback write the same field, so whichever is called last decides the
     * callback.
     */
    public ImageRequestBuilder setListener(BitmapLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImageRequestBuilder setCallback(BitmapLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImageRequestBuilder setOptions(ImageOptions options) {
        this.options = options;
        return this;
    }

    /**
     * The callback, null or not, and the options, which ImageFetch defaults when null, go into the
     * fetch as they stand now.
     */
    public ImageFetch build() {
        return new ImageFetch(uri, callback, options);
    }
}
