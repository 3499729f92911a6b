package com.qualator.wdimage.imagelib.fetch.callback;

import android.graphics.Bitmap;

/**
 * Listener of an image load: started, loaded, failed.
 */
public interface ImageLoadListener {
    void onLoadSuccess(String url, Bitmap bitmap);

    void onLoadStarted(String url);

    void onLoadFailed(String url);
}
