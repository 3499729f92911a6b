/*
 * Holds two raw-resource keys, 2131165184 and 2131165185, which are opened by ID through
 * Resources.openRawResource.
 */
package com.fenvolin.haidai;

public final class R$raw {
    public static final int bj_beep = 2131165184;
    public static final int im_notification = 2131165185;
}
