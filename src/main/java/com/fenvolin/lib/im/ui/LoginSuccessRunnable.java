/*
 * Runs from the list view's post after a successful reply: it shows a fixed toast through
 * ImContextHelper and hides the chat's bottom cover, reached through the dialog listener.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

import com.fenvolin.lib.im.ImClient;
import com.fenvolin.lib.im.report.util.ImContextHelper;

class LoginSuccessRunnable implements Runnable {
    final LoginResultCallback parent;

    LoginSuccessRunnable(LoginResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ImContextHelper.showToast(ImClient.getInstance().getContext(), "登录成功");
        parent.parent.fragment.chatBottomCover.setVisibility(View.GONE);
    }
}
