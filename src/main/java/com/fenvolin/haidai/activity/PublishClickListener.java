package com.fenvolin.haidai.activity;

import android.view.View;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.utils.ClickThrottle;

class PublishClickListener implements View.OnClickListener {

    final ProductPublishActivity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    PublishClickListener(ProductPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ClickThrottle drops a rapid second tap, so one tap publishes at most once.
        if (!ClickThrottle.isDoubleClick())
            activity.publishProduct();
    }

}
