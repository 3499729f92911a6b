/*
 * On click, shows the validity-date notice through the fragment's image variant, passing title and
 * body strings plus the card-front image resource.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.R;

class InputBankCardInfoValidateTimeListener implements View.OnClickListener {
    final InputBankCardInfoFragment fragment;

    InputBankCardInfoValidateTimeListener(InputBankCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showNoticeWithImage(R.string.pay_validate_time_notice, R.string.pay_validate_time_notice_content, R.mipmap.pay_img_card_front);
    }
}
