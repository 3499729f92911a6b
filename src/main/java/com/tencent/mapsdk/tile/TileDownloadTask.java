/*
 * Downloads one tile's primary bitmap on the tile executor, then requests a render so the new
 * bitmap is drawn.
 */
package com.tencent.mapsdk.tile;

final class TileDownloadTask implements Runnable {
   private TileBatchTask batchTask;
   private final Tile tile;
   private final int generation;
   private final MapController mapControl;

   TileDownloadTask(TileBatchTask batchTask, Tile tile, int generation, MapController mapControl) {
      this.batchTask = batchTask;
      this.tile = tile;
      this.generation = generation;
      this.mapControl = mapControl;
   }

   @Override
   public final void run() {
      // Runs only if no download is in progress for the tile, the tile has no bitmap yet, and no
      // newer batch has bumped batchGeneration.
      if (!this.tile.downloading && this.tile.bitmap == null && this.generation == TileLoader.batchGeneration) {
         try {
            this.tile.downloading = true;
            TileLoader loader = this.batchTask.tileLoader;
            TileLoader.downloadTile(this.tile, false, this.generation);
            this.tile.downloading = false;
            this.mapControl.renderer.requestRender();
         } catch (Exception e) {
            // Clears the flag on failure so a later batch can try this tile again.
            this.tile.downloading = false;
         }

         // pendingTasks is decremented only when the guard passed; a skipped task leaves the count
         // unchanged.
         --TileLoader.pendingTasks;
      }
   }
}
