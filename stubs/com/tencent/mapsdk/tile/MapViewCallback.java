// Stand-in for the Tencent raster map SDK (its map view interface): the settings and state
// calls that the tile package makes; those no class here overrides do nothing.
package com.tencent.mapsdk.tile;

interface MapViewCallback {
   void setLogoPosition(int position);

   void setOverlayVisible(boolean visible);

   void setCompassPosition(int position);

   void setCompassVisible(boolean visible);

   void setGesturesEnabled(boolean enabled);

   void setZoomEnabled(boolean enabled);

   boolean isOverlayVisible();

   boolean isGesturesEnabled();

   boolean isZoomEnabled();

   default int getZIndex() {
      return 0;
   }

   default void applyCompassVisible(boolean visible) {
   }

   default void applyOverlayVisible(boolean visible) {
   }

   default void setCenter(PixelPoint center) {
   }

   default void refresh() {
   }
}
