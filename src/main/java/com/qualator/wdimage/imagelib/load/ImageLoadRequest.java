/*
 * Builds one ImageFetch from a URI, a callback and options: of starts it, withListener and
 * withConfig fill the optional parts, and build returns the fetch without running it.
 */
package com.qualator.wdimage.imagelib.load;

import android.net.Uri;

import com.qualator.wdimage.imagelib.callback.bitmap.BitmapLoadCallback;
import com.qualator.wdimage.imagelib.core.ImageFetch;
import com.qualator.wdimage.imagelib.core.ImageOptions;

/**
 * Builds a bitmap fetch (core.ImageFetch) of one image: uri, callback, options.
 */
public class ImageLoadRequest {
    private final Uri uri;
    private BitmapLoadCallback callback;
    private ImageOptions options;

    private ImageLoadRequest(Uri uri) {
        this.uri = uri;
    }

    public static ImageLoadRequest of(Uri uri) {
        return new ImageLoadRequest(uri);
    }

    public ImageLoadRequest withListener(BitmapLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The options are kept by reference, so changes made to them before the fetch runs still
     * apply.
     */
    public ImageLoadRequest withConfig(ImageOptions options) {
        this.options = options;
        return this;
    }

    /**
     * With no config set, ImageFetch falls back to new default options.
     */
    public ImageFetch build() {
        return new ImageFetch(uri, callback, options);
    }
}
