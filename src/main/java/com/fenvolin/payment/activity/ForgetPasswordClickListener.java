package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;

/**  
 * @filename ForgetPasswordClickListener.java 
 */
class ForgetPasswordClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    final String selection;

    /**
     * Binds one selection to the click. Every click passes that same value to openPickBankCard, so
     * each selection needs its own listener.
     */
    ForgetPasswordClickListener(final PaymentActivity activity, final String selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public void onClick(final View v) {
        AnalysisAgent.sendEvent(this.activity, "2101", 1, "a68b3f.1oik8dfn.forget.0");
        this.activity.presenter.openPickBankCard(this.selection);
    }
}
