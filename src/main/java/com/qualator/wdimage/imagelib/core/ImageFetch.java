package com.qualator.wdimage.imagelib.core;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.qualator.wdimage.imagelib.ImageConfig;
import com.qualator.wdimage.imagelib.callback.bitmap.BitmapLoadCallback;
import com.qualator.wdimage.imagelib.util.ImageUrls;
import com.qualator.wdimage.imagelib.util.UtReporter;

/**
 * One bitmap fetch, built by the request builders: the URL is rewritten by the options, the image
 * is decoded by the pipeline and a copy of the bitmap goes to the callback on the main thread.
 * submit, execute, fetch, load and start all run it (each builder's callers use one of them).
 */
public class ImageFetch {
    private final Uri uri;
    private final BitmapLoadCallback callback;
    private final ImageOptions options;

    public ImageFetch(Uri uri, BitmapLoadCallback callback, ImageOptions options) {
        this.uri = uri;
        this.callback = callback;
        this.options = options != null ? options : new ImageOptions();
    }

    public void submit() {
        run();
    }

    public void execute() {
        run();
    }

    public void fetch() {
        run();
    }

    public void load() {
        run();
    }

    public void start() {
        run();
    }

    private void run() {
        final String url;
        try {
            url = ImageUrls.resolveUrl(null, UtReporter.ensureHttpsScheme(uri), options);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onFailure(String.valueOf(uri));
            }
            return;
        }
        ImageConfig.getInstance().getPathMap().put(url, uri.toString());
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (callback == null) {
                    return;
                }
                // The pipeline's bitmap is released when this returns.
                if (bitmap != null) {
                    callback.onSuccess(url, bitmap.copy(bitmap.getConfig(), false));
                } else {
                    callback.onFailure(url);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                if (callback != null) {
                    callback.onFailure(url);
                }
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> source) {
                if (callback != null) {
                    callback.onCancel(url);
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
