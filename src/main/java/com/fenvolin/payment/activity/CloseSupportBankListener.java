/*
 * Click handler that closes a SupportBankCardsActivity. It calls finish and then
 * overridePendingTransition, with 0 meaning no enter animation and pay_fade_out_anim as the exit
 * animation, in the order Android expects.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.payment.R;

/**  
 * @filename CloseSupportBankListener.java 
 */
class CloseSupportBankListener implements View.OnClickListener {
    final SupportBankCardsActivity bankCardsActivity;

    CloseSupportBankListener(SupportBankCardsActivity activity) {
        this.bankCardsActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.bankCardsActivity.finish();
        this.bankCardsActivity.overridePendingTransition(0, R.anim.pay_fade_out_anim);
    }
}
