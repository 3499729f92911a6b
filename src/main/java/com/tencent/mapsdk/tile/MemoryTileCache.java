package com.tencent.mapsdk.tile;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps of tiles that left the screen, by tile key: the most recent in memory, all on disk.
 */
final class MemoryTileCache {
   final LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(64);
   final TileCache diskCache = TileCache.getInstance();

   /**
    * A recycled bitmap counts as a miss.
    */
   final Bitmap get(String key) {
      Bitmap bitmap = this.lruCache.get(key);
      if (bitmap != null && bitmap.isRecycled()) {
         this.lruCache.remove(key);
         return null;
      }
      return bitmap;
   }
}
