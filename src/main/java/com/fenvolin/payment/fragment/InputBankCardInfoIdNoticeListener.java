/*
 * On click, asks the owning fragment to show the ID-number notice, passing string resources for
 * the notice title and its body text.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.R;

class InputBankCardInfoIdNoticeListener implements View.OnClickListener {
    final InputBankCardInfoFragment fragment;

    InputBankCardInfoIdNoticeListener(InputBankCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showNotice(R.string.pay_owner_id_notice, R.string.pay_owner_id_notice_content);
    }
}
