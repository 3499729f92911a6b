// Stand-in for the Tencent raster map SDK (its tile grid): the center (x longitude, y
// latitude), zoom, scale and pivot of the map, and the Web Mercator tiles that cover the view.
package com.tencent.mapsdk.tile;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

final class TileGrid {
   double scale = 1.0D;
   Point pivot = new Point();
   int zoom = 10;
   PixelPoint center = new PixelPoint(39.9D, 116.4D, false);
   private int viewWidth = 256;
   private int viewHeight = 256;

   void setViewSize(int width, int height) {
      if (width > 0 && height > 0) {
         this.viewWidth = width;
         this.viewHeight = height;
         this.pivot = new Point(width / 2, height / 2);
      }
   }

   /**
    * The tiles at zoom that cover the view around center, each with its screen origin.
    */
   ArrayList getTiles(PixelPoint center, int zoom, int tileWidth, int tileHeight, int tileScale, int tileScalePx) {
      ArrayList tiles = new ArrayList();
      double n = Math.pow(2.0D, zoom);
      double lat = Math.toRadians(center.getY());
      double px = (center.getX() + 180.0D) / 360.0D * n * tileScalePx;
      double py = (1.0D - Math.log(Math.tan(lat) + 1.0D / Math.cos(lat)) / Math.PI) / 2.0D * n * tileScalePx;
      double left = px - this.viewWidth / 2.0D;
      double top = py - this.viewHeight / 2.0D;
      int firstX = (int)Math.floor(left / tileScalePx);
      int firstY = (int)Math.floor(top / tileScalePx);
      int lastX = (int)Math.floor((left + this.viewWidth - 1) / tileScalePx);
      int lastY = (int)Math.floor((top + this.viewHeight - 1) / tileScalePx);
      for (int y = firstY; y <= lastY; y++) {
         if (y < 0 || y >= n) {
            continue;
         }
         for (int x = firstX; x <= lastX; x++) {
            int wrapped = (int)(((x % n) + n) % n);
            Tile tile = new Tile(wrapped, y, zoom);
            tile.origin = new PointF((float)(x * tileScalePx - left), (float)(y * tileScalePx - top));
            tiles.add(tile);
         }
      }
      return tiles;
   }
}
