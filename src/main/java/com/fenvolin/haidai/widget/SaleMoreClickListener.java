/*
 * Opens SaleListActivity when clicked, building and starting the intent through the pager's
 * context; the clicked view itself is not used.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.SaleListActivity;

/**
 * SaleProductViewPager's "more" action: opens the sale list screen.
 */
class SaleMoreClickListener implements View.OnClickListener {

    /**
     * Held only for its context, which is read at each click rather than when the listener is
     * made.
     */
    final SaleProductViewPager pager;

    SaleMoreClickListener(SaleProductViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pager.context, SaleListActivity.class);
        intent.setAction(Intent.CATEGORY_DEFAULT);
        pager.context.startActivity(intent);
    }
}
