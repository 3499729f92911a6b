/*
 * Click handler tied to one PaymentActivity: every click first sends a fixed event through
 * AnalysisAgent, with the activity as context, then calls the activity's showLoading.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;

/**  
 * @filename ChangeClickListener.java 
 */
class ChangeClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    ChangeClickListener(final PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        AnalysisAgent.sendEvent(this.activity, "2101", 1, "a68b3f.qjwy2rls.change.0");
        this.activity.showLoading();
    }
}
