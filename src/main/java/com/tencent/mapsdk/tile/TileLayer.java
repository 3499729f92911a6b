/*
 * Works out which tiles cover the map at the current zoom and draws them. reload builds the tile
 * list for the grid centre and zoom, reuses bitmaps from earlier lists or the memory cache, and
 * queues a TileBatchTask for tiles that still lack a bitmap. It also builds visibleTiles at a zoom
 * already on hand, so drawTiles can stretch those tiles underneath while the new ones load.
 * currentTiles, pendingTiles and visibleTiles are replaced as zoom levels change, and the bitmaps
 * of outgoing tiles are stored in the memory and disk caches.
 */
package com.tencent.mapsdk.tile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

final class TileLayer {
   /**
    * Fallback tiles from another zoom level, drawn scaled beneath the current ones; null when
    * there are none.
    */
   ArrayList visibleTiles;
   ArrayList currentTiles;
   /**
    * The list kept from an earlier zoom, whose bitmaps reload can reuse when that zoom returns.
    */
   ArrayList pendingTiles;
   /**
    * reload does nothing once this is above 1024, and stamps its value on every tile it builds.
    */
   int version = 0;
   private MapController controller;

   public TileLayer(MapController controller) {
      this.controller = controller;
      this.currentTiles = new ArrayList();
   }

   /**
    * Recycles both bitmaps of every non-null tile, nulls them, and empties the list. A null list
    * is ignored.
    */
   static void recycleTiles(ArrayList tiles) {
      if (tiles != null) {
         Iterator iterator = tiles.iterator();

         while(true) {
            while(iterator.hasNext()) {
               Tile tile;
               if ((tile = (Tile)iterator.next()) != null) {
                  if (tile.bitmap != null) {
                     tile.bitmap.recycle();
                     tile.bitmap = null;
                  }

                  if (tile.secondaryBitmap != null) {
                     tile.secondaryBitmap.recycle();
                     tile.secondaryBitmap = null;
                  }
               }
            }

            tiles.clear();
            break;
         }
      }

   }

   /**
    * Returns false for a null or empty list, or as soon as any tile lacks a primary bitmap.
    */
   private static boolean allTilesLoaded(ArrayList tiles) {
      boolean loaded = false;
      if (tiles != null && tiles.size() != 0) {
         for(int i = 0; i < tiles.size(); ++i) {
            if (((Tile)tiles.get(i)).bitmap == null) {
               return loaded;
            }
         }

         loaded = true;
         return loaded;
      } else {
         return loaded;
      }
   }

   protected final void drawTiles(Canvas canvas) {
      double scale = this.controller.tileGrid.scale;
      Point pivot = this.controller.tileGrid.pivot;
      Bitmap bitmap;
      PointF origin;
      if (this.visibleTiles != null && this.visibleTiles.size() > 0) {
         int visibleZoom = ((Tile)this.visibleTiles.get(0)).zoom;
         // renderMode 2 fetches tiles one zoom below the grid zoom, so the offset is reduced by
         // one. Example: grid zoom 12 and visible zoom 10 give 2 − 1 = 1, which doubles the
         // fallback tiles against the level-11 current tiles.
         int zoomDelta = this.controller.tileGrid.zoom - visibleZoom;
         if (this.controller.renderMode == 2) {
            --zoomDelta;
         }

         // Fallback tiles whose offset works out to zero are not drawn.
         if (zoomDelta != 0) {
            // Scale the fallback tiles from their zoom level up to the current one.
            double visibleScale = scale * Math.pow(2.0D, zoomDelta);
            // The canvas is saved only when it is scaled, and the matching restore below checks
            // the same condition.
            if (visibleScale != 1.0D) {
               Matrix matrix = new Matrix();
               canvas.save();
               matrix.reset();
               matrix.postScale((float)visibleScale, (float)visibleScale, pivot.x, pivot.y);
               canvas.concat(matrix);
            }

            Iterator visibleIterator = this.visibleTiles.iterator();

            while(visibleIterator.hasNext()) {
               Tile tile = (Tile)visibleIterator.next();
               bitmap = tile.bitmap;
               origin = tile.origin;
               if (bitmap != null && origin != null) {
                  canvas.drawBitmap(bitmap, origin.x, origin.y, (Paint)null);
               }
            }

            if (visibleScale != 1.0D) {
               canvas.restore();
            }
         }
      }

      // Current tiles are scaled by the grid scale about the same pivot. They are drawn after the
      // fallback tiles so they paint over them.
      if (scale != 1.0D) {
         Matrix matrix = new Matrix();
         canvas.save();
         matrix.reset();
         matrix.postScale((float)scale, (float)scale, pivot.x, pivot.y);
         canvas.concat(matrix);
      }

      Iterator currentIterator = this.currentTiles.iterator();

      while(currentIterator.hasNext()) {
         Tile tile = (Tile)currentIterator.next();
         bitmap = tile.bitmap;
         origin = tile.origin;
         if (bitmap != null && origin != null) {
            canvas.drawBitmap(bitmap, origin.x, origin.y, (Paint)null);
         }
      }

      if (scale != 1.0D) {
         canvas.restore();
      }

   }

   /**
    * With fastMove set, no render mode is chosen and tiles without a bitmap are not queued for
    * download; they stay blank until a later reload.
    */
   public final void reload(boolean fastMove) {
      DebugLog.log("reDrwa isFastmove" + fastMove);
      if (this.version <= 1024) {
         boolean modeChanged = false;
         // The render mode is chosen only on a non-fast reload while version is 0. It becomes 2
         // when zoom is above 6 and GeoUtils rejects the centre coordinate, and 1 otherwise.
         if (!fastMove && this.version == 0) {
            int mode;
            if (this.controller.tileGrid.zoom > 6 && !GeoUtils.isValidCoordinate(this.controller.tileGrid.center.getX(), this.controller.tileGrid.center.getY())) {
               mode = 2;
            } else {
               mode = 1;
            }

            if (this.controller.renderMode != mode) {
               modeChanged = true;
               this.controller.renderMode = mode;
               if (this.controller.renderMode == 2) {
                  this.controller.tileScale = MapConstants.TILE_SCALE_BASE;
                  // The pixel size is the scale shifted left by 8, that is multiplied by 256; a
                  // base of 2 would give 512.
                  this.controller.tileScalePx = MapConstants.TILE_SCALE_BASE << 8;
               } else {
                  this.controller.tileScale = 1;
                  this.controller.tileScalePx = 256;
               }

               // Both lists are emptied so no bitmap from the other mode is reused.
               if (this.pendingTiles != null) {
                  this.pendingTiles.clear();
               }

               if (this.currentTiles != null) {
                  this.currentTiles.clear();
               }
            }
         }

         int zoom = this.controller.tileGrid.zoom;
         if (this.controller.renderMode == 2) {
            // In mode 2, tiles are requested one zoom level below the grid zoom.
            --zoom;
         }

         this.visibleTiles = null;
         // −1 marks an empty or missing list.
         int pendingZoom = -1;
         if (this.pendingTiles != null && this.pendingTiles.size() > 0) {
            pendingZoom = ((Tile)this.pendingTiles.get(0)).zoom;
         }

         int currentZoom = -1;
         if (this.currentTiles != null && this.currentTiles.size() > 0) {
            currentZoom = ((Tile)this.currentTiles.get(0)).zoom;
         }

         // Pick the list whose bitmaps can be reused at this zoom and the one shown meanwhile.
         ArrayList reusableTiles = null;
         ArrayList fallbackTiles = null;
         // When the pending list is at the target zoom, its bitmaps are reused and the current
         // tiles act as the fallback. A copy of currentTiles becomes the new pendingTiles.
         // Example: moving from zoom 13 back to 12 reuses tiles kept from zoom 12.
         if (pendingZoom == zoom) {
            reusableTiles = this.pendingTiles;
            fallbackTiles = this.currentTiles;
            this.pendingTiles = new ArrayList(this.currentTiles);
         } else if (currentZoom == zoom) {
            reusableTiles = this.currentTiles;
            fallbackTiles = this.pendingTiles;
         } else if (allTilesLoaded(this.currentTiles)) {
            fallbackTiles = this.currentTiles;
            this.pendingTiles = new ArrayList(this.currentTiles);
         } else {
            fallbackTiles = this.pendingTiles;
         }

         ArrayList tiles = null;
         if (fallbackTiles != null && fallbackTiles.size() > 0) {
            int fallbackZoom = ((Tile)fallbackTiles.get(0)).zoom;
            // Rebuilds the fallback tiles at their own zoom around the new centre. Each one copies
            // the bitmap of an equal old tile, so drawTiles can stretch them.
            tiles = this.controller.tileGrid.getTiles(this.controller.tileGrid.center, fallbackZoom, this.controller.config.getTileWidth(), this.controller.config.getTileHeight(), this.controller.tileScale, this.controller.tileScalePx);
            int fallbackCount = tiles.size();
            if (fallbackCount > 0) {
               for(int i = 0; i < fallbackCount; ++i) {
                  Tile tile = (Tile)tiles.get(i);
                  if (tile != null) {
                     tile.version = this.version;
                     tile.renderMode = this.controller.renderMode;

                     for(int j = 0; j < fallbackTiles.size(); ++j) {
                        Tile oldTile = (Tile)fallbackTiles.get(j);
                        if (oldTile.equals(tile)) {
                           tile.bitmap = oldTile.bitmap;
                           break;
                        }
                     }
                  }
               }

               this.visibleTiles = tiles;
            }
         }

         tiles = this.controller.tileGrid.getTiles(this.controller.tileGrid.center, zoom, this.controller.config.getTileWidth(), this.controller.config.getTileHeight(), this.controller.tileScale, this.controller.tileScalePx);
         int tileCount = tiles.size();
         if (tileCount > 0) {
            ArrayList missingTiles = new ArrayList();
            ArrayList secondaryTiles = new ArrayList();

            Bitmap cachedBitmap;
            Bitmap cachedSecondaryBitmap;
            for(int i = 0; i < tileCount; ++i) {
               Tile tile = (Tile)tiles.get(i);
               if (tile != null) {
                  tile.version = this.version;
                  tile.renderMode = this.controller.renderMode;
                  cachedBitmap = null;
                  cachedSecondaryBitmap = null;
                  if (reusableTiles != null) {
                     int j = 0;

                     while(true) {
                        if (j >= reusableTiles.size()) {
                           break;
                        }

                        Tile oldTile = (Tile)reusableTiles.get(j);
                        if (oldTile.equals(tile)) {
                           cachedBitmap = oldTile.bitmap;
                           cachedSecondaryBitmap = oldTile.secondaryBitmap;
                           // Removing the matched tile hands each old bitmap to at most one new
                           // tile and shortens later searches.
                           reusableTiles.remove(j);
                           break;
                        }

                        ++j;
                     }
                  }

                  if (cachedBitmap == null) {
                     // The memory cache is keyed by tile.toString(), the same key used when old
                     // tiles are stored below.
                     cachedBitmap = TileCacheManager.memory.get(tile.toString());
                  }

                  // After a mode change, every tile is queued for download even when a bitmap was
                  // found.
                  if (cachedBitmap != null && !modeChanged) {
                     tile.bitmap = cachedBitmap;
                  } else if (!fastMove) {
                     missingTiles.add(tile);
                  }
               }
            }

            // Keep the bitmaps of the outgoing tiles in the caches.
            for(int i = this.currentTiles.size() - 1; i >= 0; --i) {
               Tile oldTile = (Tile)this.currentTiles.get(i);
               if (oldTile != null && oldTile.bitmap != null) {
                  MemoryTileCache cache = TileCacheManager.memory;
                  String key = oldTile.toString();
                  Bitmap oldBitmap = oldTile.bitmap;

                  try {
                     if (cache.lruCache != null) {
                        // Old bitmaps go into both the LRU cache and the disk cache under the same
                        // key. Exceptions are ignored so that the reload carries on.
                        cache.lruCache.put(key, oldBitmap);
                     }

                     if (cache.diskCache != null) {
                        cache.diskCache.put(key, oldBitmap);
                     }
                  } catch (Exception e) {
                  }
               }
            }

            this.currentTiles = tiles;
            TileLoader loader = TileLoader.getInstance();
            MapController requestController = this.controller;
            DebugLog.log("TileEngine get Tiles............");
            // A new batch is queued only when some tile lacks a bitmap. Clearing batchQueue drops
            // batches that have not started, and the new requestId makes a running TileBatchTask
            // stop at its next tile.
            if (missingTiles.size() != 0) {
               loader.batchQueue.clear();
               loader.requestId++;
               int requestId = loader.requestId;
               TileBatchTask batchTask = new TileBatchTask(loader, missingTiles, requestId, requestController);
               loader.batchExecutor.execute(batchTask);
               // TileBatchTask decrements this once when it ends.
               ++TileLoader.pendingTasks;
               DebugLog.log("num...." + loader.tileQueue.size());
            }

            TileLoader secondaryLoader = TileLoader.getInstance();
            MapController secondaryController = this.controller;
            // Secondary tiles go to the lazily created secondary executor, after any queued
            // secondary batches are cleared.
            if (secondaryTiles.size() != 0) {
               if (secondaryLoader.secondaryQueue != null) {
                  secondaryLoader.secondaryQueue.clear();
               }

               SecondaryBatchTask secondaryTask = new SecondaryBatchTask(secondaryLoader, secondaryTiles, secondaryController);
               ThreadPoolExecutor executor = secondaryLoader.getSecondaryExecutor();
               executor.execute(secondaryTask);
            }

            // Requests a redraw so drawTiles shows the reused bitmaps and the fallback tiles.
            this.controller.config.view.invalidate();
         }
      }
   }
}
