// Stand-in for the Tencent raster map SDK (its animation base): an animation stepped every
// interval ms until it stops running.
package com.tencent.mapsdk.tile;

abstract class Animation2 {
   protected final int interval;
   protected boolean running = true;

   protected Animation2(int interval) {
      this.interval = interval;
   }

   protected abstract void update();

   protected abstract void finish();
}
