package com.fenvolin.lib.im.ui;

import android.support.v4.app.FragmentActivity;

/**
 * The base of the IM library's screens (quick replies, image preview, customer-service switch).
 */
public class IMActivity extends FragmentActivity {
}
