package com.tencent.mapsdk.tile;

/**
 * The primary tiles cover China only; elsewhere the map switches to render mode 2.
 */
final class GeoUtils {
   /**
    * x is the longitude and y the latitude, in degrees.
    */
   static boolean isValidCoordinate(double x, double y) {
      return x >= 73.66D && x <= 135.05D && y >= 3.86D && y <= 53.55D;
   }
}
