package com.tencent.mapsdk.tile;

import android.util.Log;

/**
 * Debug output of the tile engine, written only when the "TileEngine" tag is loggable at DEBUG.
 */
final class DebugLog {
   private static final String TAG = "TileEngine";

   static void log(String message) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
         Log.d(TAG, message);
      }
   }
}
