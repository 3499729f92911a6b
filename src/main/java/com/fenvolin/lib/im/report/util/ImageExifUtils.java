package com.fenvolin.lib.im.report.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * Picture helpers of the IM library: orientation from EXIF, scaling, rotation and JPEG encoding.
 */
public class ImageExifUtils {

    /**
     * Height over width as the URL's w and h parameters give them; 0 when it gives none.
     */
    public static double getImageRatio(String url) {
        Map<String, String> params = UrlParamUtils.parseUrlParams(url);
        try {
            double w = Double.parseDouble(params.get("w"));
            double h = Double.parseDouble(params.get("h"));
            return w > 0 ? h / w : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The clockwise rotation (0, 90, 180 or 270) that the file's EXIF orientation asks for.
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getRotateDegree(String path) {
        return readPictureDegree(path);
    }

    /**
     * Decodes the file sampled down by powers of two while its longer side stays at least maxSide,
     * so that scaleAndRotate then brings it down to maxSide exactly.
     */
    public static Bitmap decodeBitmap(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide && maxSide > 0) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales so that the width is the given one, keeping the proportions.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() == 0) {
            return bitmap;
        }
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Scales down so that the longer side is at most maxSide, then rotates by degree. recycle frees
     * the source when a new bitmap was made.
     */
    public static Bitmap scaleAndRotate(Bitmap bitmap, int maxSide, int degree, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSide > 0 && longer > maxSide) {
            float scale = maxSide * 1f / longer;
            matrix.postScale(scale, scale);
        }
        if (degree != 0) {
            matrix.postRotate(degree);
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    public static byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Puts the picture into the device's gallery; false when that fails. */
    public static boolean saveImage(android.content.Context context, Bitmap bitmap, String title, String description) {
        return android.provider.MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, description) != null;
    }
}
