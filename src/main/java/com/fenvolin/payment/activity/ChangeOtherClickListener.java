/*
 * Click handler holding a PaymentActivity and a selection string fixed at construction. Each click
 * sends a fixed AnalysisAgent event, then passes that same selection to the presenter's
 * dispatchPayType.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;

/**  
 * @filename ChangeOtherClickListener.java 
 */
class ChangeOtherClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    final String selection;

    ChangeOtherClickListener(final PaymentActivity activity, final String selection) {
        this.activity = activity;
        this.selection = selection;
    }

    @Override
    public void onClick(final View v) {
        AnalysisAgent.sendEvent(this.activity, "2101", 1, "a68b3f.o7yul3m4.change.0");
        this.activity.presenter.dispatchPayType(this.selection);
    }
}
