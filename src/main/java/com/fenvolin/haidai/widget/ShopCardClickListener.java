/*
 * Opens ShopDetailActivity for the shop bound at construction and passes its sellerId and reqID.
 * FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing instance in the task and close the
 * activities above it.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.ShopDetailActivity;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

class ShopCardClickListener implements View.OnClickListener{
    final ShopPagerAdapter pagerAdapter;
    final ShopDetailData shopData;

    ShopCardClickListener(ShopPagerAdapter adapter, ShopDetailData data){
        this.pagerAdapter=adapter;
        this.shopData=data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(pagerAdapter.context, ShopDetailActivity.class);
        intent.putExtra("sellerID", shopData.sellerId);
        intent.putExtra("reqID", shopData.reqID);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pagerAdapter.context.startActivity(intent);
    }
}
