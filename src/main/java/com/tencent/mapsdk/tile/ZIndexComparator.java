/*
 * Orders MapViewCallback items by getZIndex, lowest first.
 */
package com.tencent.mapsdk.tile;

import java.util.Comparator;

final class ZIndexComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      int result = 0;
      MapViewCallback left = (MapViewCallback)first;
      MapViewCallback right = (MapViewCallback)second;

      try {
         // A null on either side counts as equal.
         if (left != null && right != null) {
            if (left.getZIndex() > right.getZIndex()) {
               result = 1;
            } else if (left.getZIndex() < right.getZIndex()) {
               result = -1;
            }
         }
      } catch (Exception e) {
      }

      return result;
   }
}
