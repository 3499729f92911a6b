package com.fenvolin.payment.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * A tap asks the detail fragment to show its unbind dialog.
 */
class BankCardDetailClickListener implements View.OnClickListener {
    final BankCardDetailFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    BankCardDetailClickListener(BankCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showUnbindDialog();
    }
}
