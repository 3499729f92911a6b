package com.fenvolin.payment.net;

import android.content.Context;

/** The application context, kept from the first request that carried one. */
class ContextHolder {
    private static Context context;

    static void set(Context value) {
        Context app = value.getApplicationContext();
        context = app != null ? app : value;
    }

    static Context get() {
        return context;
    }
}
