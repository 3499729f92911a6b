/*
 * Close button handler for the H5 payment screen.
 */
package com.fenvolin.payment.activity;

import android.view.View;

class H5FinishClickListener implements View.OnClickListener
{
    final H5PaymentActivity activity;

    H5FinishClickListener(H5PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The activity finishes when there is no added web fragment or when finishProcessing
        // returns false; a true result means the fragment took the close itself.
        if (activity.webFragment == null
                || !activity.webFragment.isAdded()
                || !activity.webFragment.finishProcessing())
        {
            activity.finish();
        }
    }
}
