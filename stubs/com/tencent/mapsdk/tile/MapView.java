// Stand-in for the Tencent raster map SDK (its MapView): a plain view that holds the
// MapController and sets up the tile caches; it draws nothing itself.
package com.tencent.mapsdk.tile;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
   final MapController controller;

   public MapView(Context context) {
      super(context);
      MapConstants.DENSITY = context.getResources().getDisplayMetrics().density;
      TileCache.getInstance().init(context);
      this.controller = new MapController(this);
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      this.controller.tileGrid.setViewSize(w, h);
   }
}
