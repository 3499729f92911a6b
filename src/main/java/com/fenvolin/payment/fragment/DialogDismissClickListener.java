/*
 * Click handler for a PayAlertDialog button shown by PasswordModifyFragment; a click only
 * dismisses the dialog it was built with.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.dialog.PayAlertDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final PasswordModifyFragment fragment;
    final PayAlertDialog dialog;

    DialogDismissClickListener(PasswordModifyFragment fragment, PayAlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
