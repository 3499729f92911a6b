/*
 * Click handler that asks the H5 payment activity to step back through its goBack method.
 */
package com.fenvolin.payment.activity;

import android.view.View;

class H5BackClickListener implements View.OnClickListener
{
    final H5PaymentActivity activity;

    H5BackClickListener(H5PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.goBack();
    }
}
