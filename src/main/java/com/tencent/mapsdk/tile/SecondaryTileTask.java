/*
 * Downloads one tile's secondary bitmap when the task gets its turn on the secondary executor,
 * then requests a render.
 */
package com.tencent.mapsdk.tile;

final class SecondaryTileTask implements Runnable {
   private SecondaryBatchTask batchTask;
   private final Tile tile;
   private final int generation;
   private final MapController mapControl;

   SecondaryTileTask(SecondaryBatchTask batchTask, Tile tile, int generation, MapController mapControl) {
      this.batchTask = batchTask;
      this.tile = tile;
      this.generation = generation;
      this.mapControl = mapControl;
   }

   @Override
   public final void run() {
      // Skips the download when the tile is already downloading, already has a secondary bitmap,
      // or belongs to an older batch than the latest networkGeneration.
      if (!this.tile.secondaryDownloading && this.tile.secondaryBitmap == null && this.generation == TileLoader.networkGeneration) {
         // The flag stops a second task for the same tile from starting a parallel download. It is
         // cleared after downloadTile returns.
         this.tile.secondaryDownloading = true;
         TileLoader loader = this.batchTask.tileLoader;
         TileLoader.downloadTile(this.tile, true, this.generation);
         this.tile.secondaryDownloading = false;
         this.mapControl.renderer.requestRender();
      }

   }
}
