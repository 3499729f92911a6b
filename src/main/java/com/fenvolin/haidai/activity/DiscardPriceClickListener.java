/*
 * Whatever button index it receives, it closes the quote publish activity without saving.
 */
package com.fenvolin.haidai.activity;

import com.fenvolin.haidai.dialog.ItemClickCallback;

class DiscardPriceClickListener implements ItemClickCallback {

    final QiugouPricePublishActivity activity;

    DiscardPriceClickListener(QiugouPricePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        activity.finish();
    }

}
