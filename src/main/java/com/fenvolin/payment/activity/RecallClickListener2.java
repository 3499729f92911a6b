/*
 * Click handler that sends a fixed AnalysisAgent event, then calls proceedToPay on the activity's
 * presenter. It differs from RecallOtherClickListener only in the event tag.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;

/**  
 * @filename RecallClickListener2.java 
 */
class RecallClickListener2 implements View.OnClickListener {
    final PaymentActivity activity;

    RecallClickListener2(final PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        AnalysisAgent.sendEvent(this.activity, "2101", 1, "a68b3f.qjwy2rls.recall.0");
        this.activity.presenter.proceedToPay();
    }
}
