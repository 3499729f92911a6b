/*
 * Click handler that finishes the BaseActivity it was created with, closing that screen.
 */
package com.fenvolin.payment.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
    final BaseActivity activity;

    FinishClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
