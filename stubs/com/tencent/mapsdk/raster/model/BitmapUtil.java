// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model.BitmapUtil): scales a
// bitmap by a factor.
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;

public final class BitmapUtil {
   public static Bitmap scale(Bitmap bitmap, float factor) {
      if (bitmap == null || factor <= 0.0F) {
         return bitmap;
      }
      int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
      int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
      return Bitmap.createScaledBitmap(bitmap, width, height, true);
   }
}
