/*
 * Click handler that forwards the click to onEmptyClick only when isLoginRequired() returns true;
 * otherwise it shows the permission tip with code 0x03.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class ThirdLoginGuardClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ThirdLoginGuardClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isLoginRequired()) {
            fragment.showPermissionTip(0x03);
        } else {
            fragment.onEmptyClick(v);
        }
    }
}
