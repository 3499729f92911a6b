/*
 * Routes any click on the view it is attached to into the bank card detail fragment, which then
 * shows its unbind dialog.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class BankCardDetailClickListener implements View.OnClickListener {
    final BankCardDetailFragment fragment;

    BankCardDetailClickListener(BankCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showUnbindDialog();
    }
}
