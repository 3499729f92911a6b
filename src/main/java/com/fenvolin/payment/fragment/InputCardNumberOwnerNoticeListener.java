/*
 * On click, asks the card number fragment to show the card-owner notice, passing string resources
 * for the notice title and body.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.R;

class InputCardNumberOwnerNoticeListener implements View.OnClickListener {
    final InputCardNumberFragment fragment;

    InputCardNumberOwnerNoticeListener(InputCardNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showNotice(R.string.pay_card_owner_notice, R.string.pay_card_owner_notice_content);
    }
}
