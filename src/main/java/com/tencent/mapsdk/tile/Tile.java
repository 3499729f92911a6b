package com.tencent.mapsdk.tile;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.Locale;

/**
 * One 256 px map tile at (x, y, zoom), with its primary and secondary bitmaps once loaded and
 * the screen position (origin) where it is drawn. Tiles are equal when x, y, zoom and render mode
 * are; toString is the cache key.
 */
final class Tile {
   /** failed tile downloads (thrown errors) since start */
   static volatile int failCount = 0;
   final int x;
   final int y;
   final int zoom;
   Bitmap bitmap;
   Bitmap secondaryBitmap;
   volatile boolean downloading;
   volatile boolean secondaryDownloading;
   PointF origin;
   int version;
   int renderMode = 1;

   Tile(int x, int y, int zoom) {
      this.x = x;
      this.y = y;
      this.zoom = zoom;
   }

   /**
    * The primary layer is /tile/z/x/y.png of the tile host; the secondary layer adds layer=2.
    */
   final String getUrl(boolean secondary) {
      String url = String.format(Locale.US, "%s/tile/%d/%d/%d.png?mode=%d", MapConstants.TILE_HOST, this.zoom, this.x, this.y, this.renderMode);
      return secondary ? url + "&layer=2" : url;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof Tile)) {
         return false;
      }
      Tile tile = (Tile)other;
      return tile.x == this.x && tile.y == this.y && tile.zoom == this.zoom && tile.renderMode == this.renderMode;
   }

   @Override
   public final int hashCode() {
      return ((this.zoom * 31 + this.x) * 31 + this.y) * 31 + this.renderMode;
   }

   @Override
   public final String toString() {
      return this.renderMode + "_" + this.zoom + "_" + this.x + "_" + this.y;
   }
}
