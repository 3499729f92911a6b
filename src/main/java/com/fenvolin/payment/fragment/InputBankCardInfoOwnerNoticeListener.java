/*
 * On click, asks the owning fragment to show the card-owner notice, passing string resources for
 * the notice title and its body text.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.R;

class InputBankCardInfoOwnerNoticeListener implements View.OnClickListener {
    final InputBankCardInfoFragment fragment;

    InputBankCardInfoOwnerNoticeListener(InputBankCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showNotice(R.string.pay_card_owner_notice, R.string.pay_card_owner_notice_content);
    }
}
