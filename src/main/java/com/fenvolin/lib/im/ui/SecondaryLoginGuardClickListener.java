/*
 * Click handler that opens the image picker only when isLoginRequired() returns true; otherwise it
 * shows the permission tip with code 0x02.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class SecondaryLoginGuardClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    SecondaryLoginGuardClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isLoginRequired()) {
            fragment.showPermissionTip(0x02);
        } else {
            fragment.pickImages(v);
        }
    }
}
