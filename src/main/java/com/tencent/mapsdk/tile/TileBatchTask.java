/*
 * Runs on the loader's single-thread batch executor. It checks each missing tile against TileCache
 * in primary mode and queues a TileDownloadTask on the tile executor for each miss. Starting a
 * batch clears the tile executor's unstarted downloads and bumps TileLoader.batchGeneration, which
 * retires older download tasks. The loop stops early when the loader's requestId no longer equals
 * this batch's generation. Every exit path decrements pendingTasks once for the increment made
 * when the batch was queued.
 */
package com.tencent.mapsdk.tile;

import java.util.ArrayList;

final class TileBatchTask implements Runnable {
   final TileLoader tileLoader;
   private final ArrayList tiles;
   private final int generation;
   private final MapController mapControl;

   TileBatchTask(TileLoader tileLoader, ArrayList tiles, int generation, MapController mapControl) {
      this.tileLoader = tileLoader;
      this.tiles = tiles;
      this.generation = generation;
      this.mapControl = mapControl;
   }

   @Override
   public final void run() {
      long startTime = System.currentTimeMillis();
      // tileQueue is the tileExecutor's work queue, so clearing it drops downloads from earlier
      // batches that have not started yet.
      this.tileLoader.tileQueue.clear();
      // batchId, not the requestId held in generation, is what TileDownloadTask and downloadTile
      // compare against batchGeneration.
      int batchId = TileLoader.batchGeneration + 1;
      TileLoader.batchGeneration = batchId;
      int missCount = 0;
      int hitCount = 0;

      for(int i = 0; i < this.tiles.size(); ++i) {
         // A newer request supersedes this batch.
         if (this.generation != this.tileLoader.requestId) {
            // Balances the increment that TileLayer.reload made when it queued this batch.
            --TileLoader.pendingTasks;
            return;
         }

         Tile tile = (Tile)this.tiles.get(i);
         TileCache.getInstance();
         if (TileCache.load(tile, false) != null) {
            ++hitCount;
         } else {
            ++missCount;
            TileDownloadTask downloadTask = new TileDownloadTask(this, tile, batchId, this.mapControl);
            this.tileLoader.tileExecutor.execute(downloadTask);
            // Counts the queued download; TileDownloadTask decrements the count after it passes
            // its guard.
            ++TileLoader.pendingTasks;
            DebugLog.log("num...." + this.tileLoader.tileQueue.size());
         }
      }

      // Tiles loaded from the cache are drawn by this single render request.
      this.mapControl.renderer.requestRender();
      --TileLoader.pendingTasks;
      DebugLog.log("num...." + this.tileLoader.tileQueue.size());
      DebugLog.log("read SD cahe time:...." + (System.currentTimeMillis() - startTime) + "...HitCount:" + hitCount + "miss:" + missCount);
   }
}
