/*
 * Click handler that only dismisses the ConfirmDialog it was built with, and leaves the fragment's
 * state and any request untouched.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.dialog.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final BaseFragment fragment;

    DismissDialogListener(BaseFragment fragment, ConfirmDialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
