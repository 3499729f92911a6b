/*
 * Retry button of the retry dialog: it sends an analytics event and then reopens the pay type flow
 * through the presenter.
 */
package com.fenvolin.payment.activity;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;

class RecallClickListener implements View.OnClickListener
{
    final PaymentActivity activity;

    RecallClickListener(PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        AnalysisAgent.sendEvent(activity,
                "2101", 1, "a68b3f.1oik8dfn.recall.0");

        activity.presenter.openPayTypeFlow();
    }
}
