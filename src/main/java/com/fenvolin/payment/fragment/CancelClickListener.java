/*
 * Click listener that cancels, rather than dismisses, the BankCardDetailFragment's dialog, so the
 * dialog's cancel handling runs.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BankCardDetailFragment fragment;

    CancelClickListener(BankCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.cancel();
    }

}
