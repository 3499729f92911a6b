// Stand-in for the Tencent raster map SDK (its animation driver): holds the running
// animation; stop ends it.
package com.tencent.mapsdk.tile;

final class AnimationManager {
   private static final AnimationManager instance = new AnimationManager();
   private Animation2 current;

   static AnimationManager getInstance() {
      return instance;
   }

   void stop() {
      Animation2 animation = this.current;
      this.current = null;
      if (animation != null) {
         animation.running = false;
         animation.finish();
      }
   }
}
