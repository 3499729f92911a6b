package com.qualator.wdimage.imagelib.loader.callback;

import com.qualator.wdimage.imagelib.callback.bitmap.BitmapLoadCallback;

/**
 * The loader's name for BitmapLoadCallback.
 */
public interface ImageLoadCallback extends BitmapLoadCallback {
}
