/*
 * Continue-button handler for the level-1 risk dialog. It resumes payment through continuePay,
 * using the PrePayInfo it holds and the card info, mobile and promotion code of its
 * PrePayCallback.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.model.PrePayInfo;

class ContinuePayClickListener implements View.OnClickListener {
    final PrePayCallback callback;
    final PrePayInfo info;

    ContinuePayClickListener(PrePayCallback callback, PrePayInfo info) {
        super();
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.continuePay(info, callback.bindCardInfo, callback.mobile, callback.promotionCode);
    }
}
