package com.fenvolin.payment.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * A click calls the fragment's requestUnbind() and does nothing else.
 */
class BankCardDetailBackListener implements View.OnClickListener {
    final BankCardDetailFragment fragment;

    static {
        // Never runs; it only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    BankCardDetailBackListener(BankCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestUnbind();
    }
}
