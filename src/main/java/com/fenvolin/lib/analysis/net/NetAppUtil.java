package com.fenvolin.lib.analysis.net;

import android.content.Context;

/**
 * Tags requests by the screen (context) that made them, so they can be cancelled together.
 */
class NetAppUtil {

    private NetAppUtil() {
    }

    static String createTag(Context context) {
        if (context == null) {
            return null;
        }
        return "context_" + context.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(context));
    }
}
