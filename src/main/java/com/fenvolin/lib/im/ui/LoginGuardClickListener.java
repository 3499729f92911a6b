package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

class LoginGuardClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    LoginGuardClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When isLoginRequired() returns false, shows the login guard with code 0x02 and does not take
     * a photo.
     */
    @Override
    public void onClick(View v) {
        if (!fragment.isLoginRequired()) {
            fragment.showPermissionTip(0x02);
        } else {
            fragment.takePhoto(v);
        }
    }
}
