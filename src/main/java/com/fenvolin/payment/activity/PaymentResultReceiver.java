/*
 * Receives the WeChat pay result broadcast that PaymentActivity registers for and hands the error
 * code to its presenter.
 */
package com.fenvolin.payment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PaymentResultReceiver extends BroadcastReceiver
{
    final PaymentActivity activity;

    PaymentResultReceiver(PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The abnormal back flag is cleared first; a broadcast without an errorCode extra reads as
        // 0.
        activity.presenter.setAbnormalBack(false);
        int errCode = intent.getIntExtra("errorCode", 0);

        activity.presenter.handleWxResponse(errCode);
    }
}
