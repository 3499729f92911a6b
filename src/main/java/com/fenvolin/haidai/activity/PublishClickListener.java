/*
 * Starts publishing the product from the publish page's button.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.utils.ClickThrottle;

class PublishClickListener implements View.OnClickListener {

    final ProductPublishActivity activity;

    PublishClickListener(ProductPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickThrottle reports as a double click are dropped, so a quick second tap
        // cannot publish twice.
        if (!ClickThrottle.isDoubleClick())
            activity.publishProduct();
    }

}
