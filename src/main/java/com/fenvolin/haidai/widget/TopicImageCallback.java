/*
 * Receives image load results through two listener interfaces and stores each successful bitmap as
 * the thumbnail in the footer's share info.
 */
package com.fenvolin.haidai.widget;

import android.graphics.Bitmap;

import com.qualator.wdimage.imagelib.callback.bitmap.BitmapLoadCallback;
import com.qualator.wdimage.imagelib.fetch.callback.ImageLoadListener;

/**
 * Callback that stores the loaded Bitmap in the footer's share info.
 */
class TopicImageCallback implements ImageLoadListener, BitmapLoadCallback {
    final TopicFooterView footer;

    TopicImageCallback(TopicFooterView view) {
        footer = view;
    }

    @Override
    public void onLoadSuccess(String url, Bitmap bitmap) {
        footer.shareInfo.thumbnail = bitmap;
    }

    @Override
    public void onLoadStarted(String url) {
    }

    @Override
    public void onLoadFailed(String url) {
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        // Both success paths end here, so a success from either interface replaces the thumbnail.
        onLoadSuccess(url, bitmap);
    }

    @Override
    public void onFailure(String url) {
        // Failures change nothing, leaving any earlier thumbnail in place.
        onLoadFailed(url);
    }

    @Override
    public void onCancel(String url) {
    }
}
