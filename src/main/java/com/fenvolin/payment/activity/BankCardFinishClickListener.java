/*
 * Click handler that closes the MyBankCardActivity it was built with by calling finish on it.
 */
package com.fenvolin.payment.activity;

import android.view.View;

class BankCardFinishClickListener implements View.OnClickListener
{
    final MyBankCardActivity activity;

    BankCardFinishClickListener(MyBankCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

        activity.finish();
    }
}
