// Stand-in for the Tencent raster map SDK (its render loop): a plain stand-in; a render
// request has nothing to draw.
package com.tencent.mapsdk.tile;

final class RenderScheduler {
   private static final RenderScheduler instance = new RenderScheduler();

   static RenderScheduler getInstance() {
      return instance;
   }

   void requestRender() {
   }
}
