/*
 * Reads a string, int or Serializable from a Bundle and gives null or 0 when the Bundle itself is
 * null; a missing key gets the Bundle's own default.
 */
package com.fenvolin.payment.util;

import android.os.Bundle;

import java.io.Serializable;

/** Reads from a Bundle that may be null. */
public class BundleUtil {
    public static String getString(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getString(key);
    }

    public static int getInt(Bundle bundle, String key) {
        return bundle == null ? 0 : bundle.getInt(key);
    }

    public static Serializable getSerializable(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getSerializable(key);
    }
}
