/*
 * Opens MyDynamicActivity for the seller of the shown item, passing the seller ID and the request
 * ID taken from the header view's data.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.MyDynamicActivity;

class MyDynamicClickListener implements View.OnClickListener{

	final DynamicDetailHeaderView headerView;

	MyDynamicClickListener(DynamicDetailHeaderView headerView) {
		this.headerView = headerView;
	}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(headerView.context, MyDynamicActivity.class);
        // Both extras are read from headerView.data at click time, so they follow whatever data
        // the header holds at that moment.
        intent.putExtra("sellerID", headerView.data.sellerId);
        intent.putExtra("reqID", headerView.data.reqID);
        headerView.context.startActivity(intent);

    }
}
