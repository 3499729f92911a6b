package com.fenvolin.haidai.activity;

import android.content.DialogInterface;

import com.android.internal.util.Predicate;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DeleteCancelListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    /**
     * Only dismisses the dialog. Nothing is removed, and no index is recorded.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
