/*
 * A view holding a listener list in a CopyOnWriteArrayList, so iteration works on a snapshot while
 * listeners are added or removed.
 */
package com.tencent.mapsdk.tile;

import android.content.Context;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

final class TileOverlayView extends View {
   CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

   protected TileOverlayView(Context context) {
      super(context);
      new ZIndexComparator();
   }

   protected final void notifyListeners() {
      for (Object listener : this.listeners) {
      }

   }
}
