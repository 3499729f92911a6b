package com.tencent.mapsdk.tile;

/**
 * Constants of the raster map: screen density (set by MapView), the tile scale of render mode 2,
 * and the tile host (this machine's media server unless set otherwise).
 */
public final class MapConstants {
   public static float DENSITY = 1.0F;
   /** render mode 2 draws tiles of 2 x 256 px */
   public static final int TILE_SCALE_BASE = 2;
   public static String TILE_HOST = "http://127.0.0.1:18083";
}
