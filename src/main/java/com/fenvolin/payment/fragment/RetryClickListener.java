/*
 * Retry button of the lookup failure dialog. It repeats the BIN lookup for the same fragment and
 * card number, but with a null source.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final CardBinInfoCallback owner;

    RetryClickListener(CardBinInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        InputCardNumberFragment.queryCardBin(owner.fragment, owner.cardNumber, null);
    }
}
