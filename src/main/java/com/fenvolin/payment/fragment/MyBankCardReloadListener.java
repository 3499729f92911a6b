package com.fenvolin.payment.fragment;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.view.ReloadListener;

/**
 * Connects ReloadListener to the fragment. Each onRefresh call runs MyBankCardFragment.reload().
 */
class MyBankCardReloadListener implements ReloadListener {
    final MyBankCardFragment fragment;

    static {
        // Never runs; it only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    MyBankCardReloadListener(MyBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
