/*
 * Builds an explicit Intent for the given screen class with the given action set on it; create and
 * newIntent only call createIntent, so all three give the same intent.
 */
package com.fenvolin.payment.util;

import android.content.Context;
import android.content.Intent;

/** An intent for a payment screen, carrying the screen's action. */
public class ActivityIntents {
    public static Intent createIntent(Context context, String action, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        intent.setAction(action);
        return intent;
    }

    public static Intent create(Context context, String action, Class<?> screen) {
        return createIntent(context, action, screen);
    }

    public static Intent newIntent(Context context, String action, Class<?> screen) {
        return createIntent(context, action, screen);
    }
}
