package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.utils.ClickThrottle;

class PricePublishClickListener implements View.OnClickListener {
    final QiugouPricePublishActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    PricePublishClickListener(QiugouPricePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // A tap ClickThrottle treats as a repeat is dropped, so one quote is not sent twice.
        if (ClickThrottle.isDoubleClick())
            return;
        activity.publishPrice();
    }
}
