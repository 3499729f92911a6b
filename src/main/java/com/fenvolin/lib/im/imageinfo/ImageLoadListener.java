package com.fenvolin.lib.im.imageinfo;

/**
 * Hears an image load of the IM screens start and succeed.
 */
public interface ImageLoadListener {
    void onLoadStart();

    void onLoadSuccess();
}
