/*
 * Exposes four UI settings and passes each unchanged to a MapViewCallback: logo position, overlay
 * visibility, compass position and compass visibility.
 */
package com.tencent.mapsdk.tile;

public final class UiSettingsWrapper {
   /**
    * Receives every call; this wrapper keeps no state of its own.
    */
   private final MapViewCallback target;

   protected UiSettingsWrapper(MapViewCallback target) {
      this.target = target;
   }

   public final void setLogoPosition(int position) {
      this.target.setLogoPosition(position);
   }

   public final void setOverlayVisible(boolean visible) {
      this.target.setOverlayVisible(visible);
   }

   public final void setCompassPosition(int position) {
      this.target.setCompassPosition(position);
   }

   public final void setCompassVisible(boolean visible) {
      this.target.setCompassVisible(visible);
   }
}
