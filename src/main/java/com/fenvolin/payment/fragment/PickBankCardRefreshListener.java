package com.fenvolin.payment.fragment;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.view.ReloadListener;

/**
 * Connects the card picker's reload action to PickBankCardFragment.retry().
 */
class PickBankCardRefreshListener implements ReloadListener {
    final PickBankCardFragment fragment;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    PickBankCardRefreshListener(PickBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.retry();
    }
}
