/*
 * Opens SaleListActivity from the HomeSaleProductViewPager's stored context on any click. Which
 * view was clicked makes no difference to the intent.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.SaleListActivity;

class SaleListClickListener implements View.OnClickListener {

    final HomeSaleProductViewPager pager;

    SaleListClickListener(HomeSaleProductViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pager.context, SaleListActivity.class);
        intent.setAction(Intent.CATEGORY_DEFAULT);
        pager.context.startActivity(intent);
    }
}
