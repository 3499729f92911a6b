/*
 * OK-button handler for the alert dialog that H5PayChromeClient shows for a JavaScript alert.
 * Clicking only dismisses that PayAlertDialog.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.dialog.PayAlertDialog;

class JsAlertOkListener implements View.OnClickListener {
    final H5PayChromeClient chromeClient;
    final PayAlertDialog dialog;

    JsAlertOkListener(H5PayChromeClient chromeClient, PayAlertDialog dialog) {
        super();
        this.chromeClient = chromeClient;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
