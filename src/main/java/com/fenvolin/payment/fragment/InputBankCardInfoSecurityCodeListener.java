/*
 * On click, shows the security-code notice through the fragment's image variant, passing title and
 * body strings plus the card-back image resource.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.R;

class InputBankCardInfoSecurityCodeListener implements View.OnClickListener {
    final InputBankCardInfoFragment fragment;

    InputBankCardInfoSecurityCodeListener(InputBankCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showNoticeWithImage(R.string.pay_security_code_notice, R.string.pay_security_code_notice_content, R.mipmap.pay_img_card_back);
    }
}
