/*
 * Submits the quote form when its publish button is tapped, and drops taps that the click throttle
 * reports as double clicks.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.ClickThrottle;

class PricePublishClickListener implements View.OnClickListener {
    final QiugouPricePublishActivity activity;

    PricePublishClickListener(QiugouPricePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (ClickThrottle.isDoubleClick())
            return;
        activity.publishPrice();
    }
}
