/*
 * Retry button handler that forwards to the result fragment's retry and does nothing while that
 * fragment is null or not added to the activity.
 */
package com.fenvolin.payment.activity;

import android.view.View;

class PayResultRetryClickListener implements View.OnClickListener
{

    final PayResultProcessingActivity activity;

    PayResultRetryClickListener(PayResultProcessingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.resultFragment != null
                && activity.resultFragment.isAdded())
        {
            activity.resultFragment.retry();
        }

    }
}
