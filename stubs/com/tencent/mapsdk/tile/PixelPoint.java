// Stand-in for the Tencent raster map SDK (its point type): a y, x pair.
package com.tencent.mapsdk.tile;

final class PixelPoint {
   private final double y;
   private final double x;

   PixelPoint(double y, double x, boolean unused) {
      this.y = y;
      this.x = x;
   }

   double getX() {
      return this.x;
   }

   double getY() {
      return this.y;
   }
}
