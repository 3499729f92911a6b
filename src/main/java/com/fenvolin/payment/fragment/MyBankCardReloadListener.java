package com.fenvolin.payment.fragment;

import com.fenvolin.payment.view.ReloadListener;

/**
 * Connects ReloadListener to the fragment. Each onRefresh call runs MyBankCardFragment.reload().
 */
class MyBankCardReloadListener implements ReloadListener {
    final MyBankCardFragment fragment;

    MyBankCardReloadListener(MyBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
