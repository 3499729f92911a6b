/*
 * Decodes an image file with a 640-pixel width limit and rotates it by the degrees read from the
 * file. It encodes the result as JPEG at quality 75 and uploads the bytes, reporting back through
 * UploadCallbackAdapter.
 */
package com.fenvolin.haidai.utils;

import android.graphics.Bitmap;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.qualator.upload.Uploader;

public class ImageUploader {

    private static Logger2 logger = LoggerFactory2.getLogger("ImageUploadUtil");

    public static void uploadImage(String imagePath, com.fenvolin.haidai.utils.UploadCallback callback) {

        final int maxImgWidth = 640;
        Bitmap b = ImageUtils.decodeSampledBitmap(imagePath, maxImgWidth);
        int rotation = ImageUtils.readRotationDegrees(imagePath);
        b = ImageUtils.rotateAndScaleBitmap(b, maxImgWidth, rotation, false);

        byte[] compressedImgData = ImageUtils.bitmapToJpegBytes(b, 75);

        // The bitmap can be recycled before the upload because the JPEG bytes already hold its
        // data.
        if (b != null) {
            b.recycle();
        }

        Uploader.getInstance().uploadBytes(compressedImgData, new UploadCallbackAdapter(callback));
    }
}
