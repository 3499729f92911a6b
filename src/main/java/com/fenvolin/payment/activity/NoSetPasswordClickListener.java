/*
 * Click handler that finishes PaymentPasswordSetActivity on every click. It first sends one of two
 * fixed AnalysisAgent events, but only when the intent's payByBindCard extra is true, and the
 * firstPayByBindCard extra picks which event.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;

/**  
 * @filename NoSetPasswordClickListener.java 
 */
class NoSetPasswordClickListener implements View.OnClickListener {

    final PaymentPasswordSetActivity passwordSetActivity;

    NoSetPasswordClickListener(PaymentPasswordSetActivity activity) {
        this.passwordSetActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Missing extras read as false, so an intent without payByBindCard sends no event at all.
        if (this.passwordSetActivity.getIntent().getBooleanExtra("payByBindCard", false)) {
            if (this.passwordSetActivity.getIntent().getBooleanExtra("firstPayByBindCard", false)) {
                AnalysisAgent.sendEvent(this.passwordSetActivity, "2101", 1, "a68b3f.6u70k4gr.noset.0");
            }
            else {
                AnalysisAgent.sendEvent(this.passwordSetActivity, "2101", 1, "a68b3f.hbqelvyo.noset.0");
            }
        }
        this.passwordSetActivity.finish();
    }
}
