package com.qualator.wdimage.imagelib.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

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

    /** A loader for views of this context; load names the image that into shows in a view. */
    public static ImageLoader with(Context context) {
        return new ImageLoader(null);
    }

    public ImageLoader load(String url) {
        return new ImageLoader(url != null ? Uri.parse(url) : null);
    }

    /** Fetches the image and shows it in view once it is decoded; a failed fetch leaves the view as it is. */
    public void into(final ImageView view) {
        new ImageFetch(uri, new BitmapLoadCallback() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure(String url) {
            }

            @Override
            public void onCancel(String url) {
            }
        }, options).submit();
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
