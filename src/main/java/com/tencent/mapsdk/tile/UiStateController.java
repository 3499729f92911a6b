/*
 * Keeps UI flags and forwards work to a delegate MapViewCallback. Logo and compass positions pass
 * straight through. A visibility change stores the flag and posts a message, and UiStateHandler
 * applies the flag to the delegate on the handler's thread. Gesture and zoom flags are only stored
 * and read back.
 */
package com.tencent.mapsdk.tile;

import android.os.Handler;
import android.os.Message;

final class UiStateController implements MapViewCallback {
   MapViewCallback delegate;
   boolean overlayVisible = false;
   boolean compassVisible = true;
   private boolean gesturesEnabled = true;
   private boolean zoomEnabled = true;
   private Handler handler;

   protected UiStateController(MapViewCallback delegate) {
      // Handler's no-argument constructor binds to the calling thread's Looper, so this object
      // must be built on a thread that has one.
      this.handler = new UiStateHandler(this);
      this.delegate = delegate;
   }

   @Override
   public final void setLogoPosition(int position) {
      this.delegate.setLogoPosition(position);
   }

   @Override
   public final void setOverlayVisible(boolean visible) {
      this.overlayVisible = visible;
      // Message 1 makes the handler read overlayVisible when it runs. If several calls land before
      // it runs, the last value is the one applied.
      Message message = this.handler.obtainMessage(1);
      message.sendToTarget();
   }

   @Override
   public final void setCompassPosition(int position) {
      this.delegate.setCompassPosition(position);
   }

   @Override
   public final void setCompassVisible(boolean visible) {
      this.compassVisible = visible;
      // Message 0 makes the handler read compassVisible when it runs.
      Message message = this.handler.obtainMessage(0);
      message.sendToTarget();
   }

   @Override
   public final void setGesturesEnabled(boolean enabled) {
      this.gesturesEnabled = enabled;
   }

   @Override
   public final void setZoomEnabled(boolean enabled) {
      this.zoomEnabled = enabled;
   }

   @Override
   public final boolean isOverlayVisible() {
      return this.overlayVisible;
   }

   @Override
   public final boolean isGesturesEnabled() {
      return this.gesturesEnabled;
   }

   @Override
   public final boolean isZoomEnabled() {
      return this.zoomEnabled;
   }
}
