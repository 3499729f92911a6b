/*
 * Builds one ImageFetch: fromUri and from are the same factory, setCallback and setListener store
 * the same callback, and build passes URI, callback and options to ImageFetch.
 */
package com.qualator.wdimage.imagelib.request;

import android.net.Uri;

import com.qualator.wdimage.imagelib.callback.bitmap.BitmapLoadCallback;
import com.qualator.wdimage.imagelib.core.ImageFetch;
import com.qualator.wdimage.imagelib.core.ImageOptions;

/**
 * Builds a bitmap fetch (core.ImageFetch) of one image: uri, callback, options.
 */
public class WdImageRequest {
    private final Uri uri;
    private BitmapLoadCallback callback;
    private ImageOptions options;

    private WdImageRequest(Uri uri) {
        this.uri = uri;
    }

    public static WdImageRequest fromUri(Uri uri) {
        return new WdImageRequest(uri);
    }

    public static WdImageRequest from(Uri uri) {
        return new WdImageRequest(uri);
    }

    /**
     * Either setter overwrites the value stored by the other, so the last one called wins.
     */
    public WdImageRequest setCallback(BitmapLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public WdImageRequest setListener(BitmapLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public WdImageRequest setOptions(ImageOptions options) {
        this.options = options;
        return this;
    }

    /**
     * build does not start the fetch; the caller must call one of its run methods, such as submit.
     */
    public ImageFetch build() {
        return new ImageFetch(uri, callback, options);
    }
}
