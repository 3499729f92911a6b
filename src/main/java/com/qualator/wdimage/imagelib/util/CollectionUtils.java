/*
 * Null-tolerant emptiness checks for a SimpleArrayMap and a String array: a null argument counts
 * as empty, so callers need no separate null check.
 */
package com.qualator.wdimage.imagelib.util;

import android.support.v4.util.SimpleArrayMap;

public class CollectionUtils {

    public static boolean isEmptyMap(SimpleArrayMap map) {
        if (map == null || map.size() == 0) {
            return true;
        }

        return false;
    }

    public static boolean isEmptyArray(String[] params) {
        if (params == null || params.length == 0) {
            return true;
        }

        return false;
    }
}
