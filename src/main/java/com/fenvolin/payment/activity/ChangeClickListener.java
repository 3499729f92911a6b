package com.fenvolin.payment.activity;

import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.AnalysisAgent;

/**  
 * @filename ChangeClickListener.java 
 */
class ChangeClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    // Never runs; only keeps a reference to Predicate.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ChangeClickListener(final PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Unlike ChangeOtherClickListener, this only shows the loading state after logging. No
        // presenter method is called.
        AnalysisAgent.sendEvent(this.activity, "2101", 1, "a68b3f.qjwy2rls.change.0");
        this.activity.showLoading();
    }
}
