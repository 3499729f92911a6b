// Stand-in for the Tencent raster map SDK (its GL renderer): a render request redraws the
// view on its thread.
package com.tencent.mapsdk.tile;

import android.view.View;

final class MapRenderer {
   private final View view;

   MapRenderer(View view) {
      this.view = view;
   }

   void requestRender() {
      if (this.view != null) {
         this.view.postInvalidate();
      }
   }
}
