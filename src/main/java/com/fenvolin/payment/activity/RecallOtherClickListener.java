/*
 * Click handler that sends a fixed AnalysisAgent event, then calls proceedToPay on the activity's
 * presenter. It matches RecallClickListener2 except for the event tag it reports.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;

/**  
 * @filename RecallOtherClickListener.java 
 */
class RecallOtherClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    RecallOtherClickListener(final PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        AnalysisAgent.sendEvent(this.activity, "2101", 1, "a68b3f.o7yul3m4.recall.0");
        this.activity.presenter.proceedToPay();
    }
}
