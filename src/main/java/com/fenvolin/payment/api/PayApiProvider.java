/*
 * Lazily creates one PaymentApiImpl and returns that same instance on every later call. The three
 * getters all go through the same synchronized method.
 */
package com.fenvolin.payment.api;

import android.content.Context;

/** Hands out the one PaymentApi of the app. */
public class PayApiProvider {
    private static PaymentApi api;

    public static synchronized PaymentApi getApi(Context context) {
        if (api == null) {
            // The application context is kept, not the caller's, so the shared instance does not
            // hold on to an activity.
            api = new PaymentApiImpl(context.getApplicationContext());
        }
        return api;
    }

    public static PaymentApi getInstance(Context context) {
        return getApi(context);
    }

    public static PaymentApi getPaymentApi(Context context) {
        return getApi(context);
    }
}
