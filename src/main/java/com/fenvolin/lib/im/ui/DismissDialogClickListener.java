package com.fenvolin.lib.im.ui;

import android.content.DialogInterface;

import com.android.internal.util.Predicate;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ChatFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DismissDialogClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes the dialog for any button; the fragment is not touched.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
