// Stand-in for the Tencent raster map SDK (the map's controller): the state that the tile
// package reads: tile grid, render mode and tile scale, renderer and view config.
package com.tencent.mapsdk.tile;

import android.view.View;

final class MapController {
   final TileGrid tileGrid = new TileGrid();
   final MapRenderer renderer;
   final MapConfig config;
   int renderMode = 1;
   int tileScale = 1;
   int tileScalePx = 256;

   MapController(View view) {
      this.config = new MapConfig(view);
      this.renderer = new MapRenderer(view);
   }
}
