package com.qualator.wdimage.imagelib.request;

import android.net.Uri;

import com.qualator.wdimage.imagelib.callback.bitmap.BitmapLoadCallback;
import com.qualator.wdimage.imagelib.core.ImageFetch;
import com.qualator.wdimage.imagelib.core.ImageOptions;

/**
 * Builds a bitmap fetch (core.ImageFetch) of one image: uri, callback, options.
 */
public class ImageLoader {
    private final Uri uri;
    private BitmapLoadCallback callback;
    private ImageOptions options;

    private ImageLoader(Uri uri) {
        this.uri = uri;
    }

    public static ImageLoader with(Uri uri) {
        return new ImageLoader(uri);
    }

    public ImageLoader setCallback(BitmapLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImageLoader setOptions(ImageOptions options) {
        this.options = options;
        return this;
    }

    public ImageFetch build() {
        return new ImageFetch(uri, callback, options);
    }
}
