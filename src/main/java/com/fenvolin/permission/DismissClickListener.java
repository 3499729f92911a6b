package com.fenvolin.permission;

import android.content.DialogInterface;

import com.android.internal.util.Predicate;

/**
 * Dismisses through the DialogInterface passed in, not through the stored fragment.
 */
class DismissClickListener implements DialogInterface.OnClickListener{

    final WDPermissionDialog dialog;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DismissClickListener(WDPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
