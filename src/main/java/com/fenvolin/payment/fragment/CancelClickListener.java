package com.fenvolin.payment.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

class CancelClickListener implements View.OnClickListener {
    final BankCardDetailFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    CancelClickListener(BankCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        fragment.dialog.cancel();
    }

}
