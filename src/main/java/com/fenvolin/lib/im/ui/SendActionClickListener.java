/*
 * Click handler that ignores the clicked view and calls the fragment's openServerSwitch.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

class SendActionClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    SendActionClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openServerSwitch();
    }
}
