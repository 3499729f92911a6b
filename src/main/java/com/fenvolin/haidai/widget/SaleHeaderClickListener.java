/*
 * Opens SaleListActivity from the HomeProductSaleView's stored context when clicked. The clicked
 * view itself is ignored, and the same intent is started on every click.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.SaleListActivity;

class SaleHeaderClickListener implements View.OnClickListener {

    final HomeProductSaleView saleView;

    SaleHeaderClickListener(HomeProductSaleView view) {
        saleView = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(saleView.context, SaleListActivity.class);
        intent.setAction(Intent.CATEGORY_DEFAULT);
        saleView.context.startActivity(intent);
    }
}
