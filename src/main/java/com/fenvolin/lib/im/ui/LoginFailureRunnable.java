/*
 * Shows a fixed toast through ImContextHelper using the IM client's context; LoginResultCallback
 * posts it on the list view when the request reports an error.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.report.util.ImContextHelper;

class LoginFailureRunnable implements Runnable {
    final LoginResultCallback parent;

    LoginFailureRunnable(LoginResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ImContextHelper.showToast(ImClient.getInstance().getContext(), "登录失败");
    }
}
