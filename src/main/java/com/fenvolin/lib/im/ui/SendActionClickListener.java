package com.fenvolin.lib.im.ui;

import android.view.View;

import com.android.internal.util.Predicate;

class SendActionClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    SendActionClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the server switch whatever view was clicked; the view argument is not used.
     */
    @Override
    public void onClick(View view) {
        fragment.openServerSwitch();
    }
}
