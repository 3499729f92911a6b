package com.qualator.wdimage.imagelib.callback.bitmap;

import android.graphics.Bitmap;

/**
 * Result of a bitmap fetch (ImageFetch), on the main thread. The bitmap is the caller's to keep.
 */
public interface BitmapLoadCallback {
    void onSuccess(String url, Bitmap bitmap);

    void onFailure(String url);

    void onCancel(String url);
}
