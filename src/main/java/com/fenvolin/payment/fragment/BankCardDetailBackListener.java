/*
 * Click handler that hands every click on its view straight to the detail fragment's
 * requestUnbind.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class BankCardDetailBackListener implements View.OnClickListener {
    final BankCardDetailFragment fragment;

    BankCardDetailBackListener(BankCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestUnbind();
    }
}
