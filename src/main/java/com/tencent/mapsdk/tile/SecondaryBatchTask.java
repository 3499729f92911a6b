/*
 * Loads a batch of secondary tiles on a background thread. Each tile found by TileCache.load in
 * secondary mode counts as a hit. Each miss becomes a SecondaryTileTask on the loader's
 * single-thread secondary executor. Starting a batch bumps TileLoader.networkGeneration, so tasks
 * and download retries from older secondary batches give up.
 */
package com.tencent.mapsdk.tile;

import java.util.ArrayList;

final class SecondaryBatchTask implements Runnable {
   final TileLoader tileLoader;
   private final ArrayList tiles;
   private final MapController mapControl;

   SecondaryBatchTask(TileLoader tileLoader, ArrayList tiles, MapController mapControl) {
      this.tileLoader = tileLoader;
      this.tiles = tiles;
      this.mapControl = mapControl;
   }

   @Override
   public final void run() {
      // The new generation is handed to every task in this batch. SecondaryTileTask and
      // downloadTile compare it with the current value.
      int batchId = TileLoader.networkGeneration + 1;
      TileLoader.networkGeneration = batchId;
      boolean cacheHit = false;

      for(int i = 0; i < this.tiles.size(); ++i) {
         Tile tile = (Tile)this.tiles.get(i);
         TileCache.getInstance();
         if (TileCache.load(tile, true) != null) {
            cacheHit = true;
         } else {
            SecondaryTileTask tileTask = new SecondaryTileTask(this, tile, batchId, this.mapControl);
            this.tileLoader.getSecondaryExecutor().execute(tileTask);
         }
      }

      // A single render request covers all cache hits; each download task requests its own render
      // when it finishes.
      if (cacheHit) {
         this.mapControl.renderer.requestRender();
      }

   }
}
