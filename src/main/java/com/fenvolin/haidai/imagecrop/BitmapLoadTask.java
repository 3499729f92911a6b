/*
 * Decodes an image from a content uri, shrunk by the activity's sample size and turned by its
 * rotation angle, and reports the outcome through the activity's handler. Message 2 carries the
 * bitmap on success; any exception instead posts empty message 1.
 */
package com.fenvolin.haidai.imagecrop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;

import java.io.InputStream;

/**
 * Loads the image at the given uri and posts it to the activity's handler.
 */
class BitmapLoadTask implements Runnable {
    final CropImageActivity activity;
    final Uri imageUri;

    BitmapLoadTask(CropImageActivity activity, Uri uri) {
        this.activity = activity;
        this.imageUri = uri;
    }

    @Override
    public void run() {
        InputStream stream = null;
        try {
            // inSampleSize shrinks the decode; with 4, a 4000x3000 image decodes as about
            // 1000x750.
            int sampleSize = activity.calculateSampleSize(imageUri);

            BitmapFactory.Options useOptions = new BitmapFactory.Options();
            useOptions.inSampleSize = sampleSize;

            stream = activity.getContentResolver().openInputStream(imageUri);
            // decodeStream returns null for data it cannot decode; with no rotation that null is
            // posted as message 2.
            final Bitmap bmp = BitmapFactory.decodeStream(stream, null, useOptions);
            Bitmap rbmp = null;
            int rotate_angle = activity.getImageRotation(imageUri);
            if (rotate_angle > 0) {
                rbmp = activity.rotateBitmap(bmp, rotate_angle);
            }
            final Message msg = activity.handler.obtainMessage(2);
            // A positive angle whose rotation returns null falls back to posting the unrotated
            // bitmap.
            if (rotate_angle > 0 && rbmp != null) {
                msg.obj = rbmp;
                // Recycles the original only when a separate rotated copy replaces it, so the
                // bitmap placed in the message is not recycled here.
                if (bmp != null && bmp != rbmp && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            } else {
                msg.obj = bmp;
            }
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(1);
            e.printStackTrace();
        } finally {
            StreamUtils.closeSilently(stream);
        }
    }
}
