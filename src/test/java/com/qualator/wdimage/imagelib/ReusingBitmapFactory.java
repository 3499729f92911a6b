package com.qualator.wdimage.imagelib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.InputStream;

/**
 * Test host only: Robolectric's legacy BitmapFactory ignores Options.inBitmap, which Fresco's
 * decoder requires to be reused (as the platform does); this decodes as Robolectric does and then
 * hands back the reused bitmap, reconfigured to the decoded size.
 */
@Implements(BitmapFactory.class)
public class ReusingBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap reuse = opts == null ? null : opts.inBitmap;
        if (opts != null) {
            opts.inBitmap = null;
        }
        Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
        if (reuse == null || decoded == null || (opts != null && opts.inJustDecodeBounds)) {
            return decoded;
        }
        reuse.reconfigure(decoded.getWidth(), decoded.getHeight(), decoded.getConfig());
        decoded.recycle();
        return reuse;
    }
}
