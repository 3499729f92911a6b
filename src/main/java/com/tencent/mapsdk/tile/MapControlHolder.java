/*
 * Holds a public reference to a MapViewCallback so that other code can reach it.
 */
package com.tencent.mapsdk.tile;

public final class MapControlHolder {
   public MapViewCallback mapControl;

   protected MapControlHolder(MapViewCallback mapControl) {
      this.mapControl = mapControl;
   }
}
