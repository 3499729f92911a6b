/*
 * Click listener for the open-live button in the no-permission view built by
 * MyLivePermissionCallback; it holds that callback.
 */
package com.jalnelix.live.push.activity;

import android.view.View;

class NoPermissionClickListener implements View.OnClickListener {

    final MyLivePermissionCallback outerCallback;

    NoPermissionClickListener(MyLivePermissionCallback outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onClick(View v) {
    }

}
