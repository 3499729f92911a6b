/*
 * Applies queued visibility changes on the Looper thread of the thread that created it. Message 0
 * pushes the owner's compass flag to the delegate, and message 1 pushes the overlay flag. The
 * flags are read when the message is handled, not when it was posted.
 */
package com.tencent.mapsdk.tile;

import android.os.Handler;
import android.os.Message;

final class UiStateHandler extends Handler {
   private UiStateController owner;

   UiStateHandler(UiStateController owner) {
      this.owner = owner;
   }

   @Override
   public final void handleMessage(Message message) {
      if (message != null) {
         MapViewCallback delegate;
         switch(message.what) {
         case 0:
            this.owner.delegate.applyCompassVisible(this.owner.compassVisible);
            break;
         case 1:
            this.owner.delegate.applyOverlayVisible(this.owner.overlayVisible);
            break;
         case 3:
            delegate = this.owner.delegate;
            UiStateController controller = this.owner;
            break;
         // Any other message code is ignored.
         default:
            break;
         }
      }

   }
}
