package com.fenvolin.lib.im.imageinfo;

import android.graphics.Bitmap;

/**
 * Changes a decoded image before it is shown.
 */
public interface ImageTransform {
    Bitmap transform(Bitmap bitmap);
}
