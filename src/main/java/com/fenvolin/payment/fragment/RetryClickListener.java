package com.fenvolin.payment.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Continue button of the card bin error dialog. It repeats the query for the same card number with
 * a null source.
 */
class RetryClickListener implements View.OnClickListener {
    final CardBinInfoCallback owner;

    static {
        // Never runs; it only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    RetryClickListener(CardBinInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        InputCardNumberFragment.queryCardBin(owner.fragment, owner.cardNumber, null);
    }
}
