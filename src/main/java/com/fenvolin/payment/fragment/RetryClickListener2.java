/*
 * Button handler for PrePayCallback's level-3 risk code dialog. Clicking calls cancelPay on the
 * callback's fragment; it does not retry.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final PrePayCallback callback;

    RetryClickListener2(PrePayCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.cancelPay();
    }
}
