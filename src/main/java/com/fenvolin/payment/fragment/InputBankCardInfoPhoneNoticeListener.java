/*
 * On click, asks the owning fragment to show the phone-number notice, passing string resources for
 * the notice title and its body text.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.R;

class InputBankCardInfoPhoneNoticeListener implements View.OnClickListener {
    final InputBankCardInfoFragment fragment;

    InputBankCardInfoPhoneNoticeListener(InputBankCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showNotice(R.string.pay_phone_number_notice, R.string.pay_phone_number_notice_content);
    }
}
