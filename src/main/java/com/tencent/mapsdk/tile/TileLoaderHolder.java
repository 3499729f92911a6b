/*
 * Holds the single TileLoader, which is created when this class is first initialised.
 */
package com.tencent.mapsdk.tile;

final class TileLoaderHolder {
   public static final TileLoader instance = new TileLoader((byte)0);
}
