package com.tencent.mapsdk.tile;

/**
 * The process-wide tile caches.
 */
final class TileCacheManager {
   static final MemoryTileCache memory = new MemoryTileCache();
}
