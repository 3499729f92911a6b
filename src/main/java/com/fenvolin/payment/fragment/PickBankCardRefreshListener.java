/*
 * Reload listener that forwards each refresh request to PickBankCardFragment.retry and does
 * nothing else.
 */
package com.fenvolin.payment.fragment;

import com.fenvolin.payment.view.ReloadListener;

class PickBankCardRefreshListener implements ReloadListener {
    final PickBankCardFragment fragment;

    PickBankCardRefreshListener(PickBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.retry();
    }
}
