/*
 * Opens ProductDetailActivity for the shown item when clicked, sending reqID and the header data's
 * itemId under the productID key.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ProductDetailActivity;

class ProductDetailClickListener implements View.OnClickListener {

	final DynamicDetailHeaderView headerView;

	ProductDetailClickListener(DynamicDetailHeaderView headerView) {
		this.headerView = headerView;
	}
    @Override
    public void onClick(View v) {
        // The target and extras match ProductImageClickListener; changing the keys here alone
        // would make the two entry points send different extras.
        Intent intent = new Intent(headerView.context, ProductDetailActivity.class);
        intent.putExtra("reqID", headerView.data.reqID);
        intent.putExtra("productID", headerView.data.itemId);
        headerView.context.startActivity(intent);
    }

}
