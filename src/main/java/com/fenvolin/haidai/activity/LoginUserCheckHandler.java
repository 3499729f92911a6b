package com.fenvolin.haidai.activity;

import android.os.Handler;
import android.os.Message;

import com.fenvolin.haidai.utils.AuthorityUtils;

/**
 * Handed on to the register / reset-password screens through a Messenger. A message from them
 * closes the login screen once a user is signed in.
 */
class LoginUserCheckHandler extends Handler {
    final MainAccountLoginActivity activity;

    LoginUserCheckHandler(MainAccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (AuthorityUtils.isLoggedIn()) {
            activity.closeLogin();
        }
    }
}
