package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.dialog.PayDialog;

class DismissDialogListener implements View.OnClickListener {
    final PayDialog dialog;
    final BaseFragment fragment;

    DismissDialogListener(BaseFragment fragment, PayDialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
