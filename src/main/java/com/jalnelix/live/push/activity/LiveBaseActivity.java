package com.jalnelix.live.push.activity;

import android.view.View;

import com.fenvolin.compat.permission.WDPermissionActivity;

/**
 * Base of the live screens: runtime permissions through PermissionRequest, and view look-ups.
 */
public class LiveBaseActivity extends WDPermissionActivity {

    public View findView(int id) {
        return findViewById(id);
    }

    public View findView(View parent, int id) {
        return parent.findViewById(id);
    }
}
