/*
 * Turns an image file into the byte array that the upload library sends instead of the raw file.
 * Decoding, rotation and compression are all done through ImageExifUtils.
 */
package com.fenvolin.lib.im.report;

import android.graphics.Bitmap;

import com.fenvolin.lib.im.report.util.ImageExifUtils;
import com.fenvolin.net.upload.UploadDataProcessor;

import java.io.File;

/**
 * 图片压缩器
 */
final class ImageUploadCompressor implements UploadDataProcessor {
    @Override
    public byte[] process(File file) {
        // 按640缩放并按EXIF方向旋转，再以质量75压缩
        int maxWidthOrHeight = 640;
        byte[] data = null;
        Bitmap bitmap = ImageExifUtils.decodeBitmap(file.getAbsolutePath(), maxWidthOrHeight);
        // Returns null when the file cannot be decoded into a bitmap.
        if (bitmap == null) {
            return null;
        }
        bitmap = ImageExifUtils.scaleAndRotate(bitmap, maxWidthOrHeight,
                ImageExifUtils.readPictureDegree(file.getAbsolutePath()), false);
        data = ImageExifUtils.compress(bitmap, 75);
        // The bitmap is recycled once its bytes exist, so it must not be used after compress.
        bitmap.recycle();
        return data;
    }
}
