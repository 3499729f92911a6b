// Stand-in for the Tencent raster map SDK (view config): tile size and the view that shows
// the map.
package com.tencent.mapsdk.tile;

import android.view.View;

final class MapConfig {
   final View view;

   MapConfig(View view) {
      this.view = view;
   }

   int getTileWidth() {
      return 256;
   }

   int getTileHeight() {
      return 256;
   }
}
