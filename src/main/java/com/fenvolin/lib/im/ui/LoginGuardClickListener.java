/*
 * Click handler that takes a photo only when isLoginRequired() returns true; otherwise it shows
 * the permission tip with code 0x02 and takes no photo.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class LoginGuardClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    LoginGuardClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isLoginRequired()) {
            fragment.showPermissionTip(0x02);
        } else {
            fragment.takePhoto(v);
        }
    }
}
