/*
 * Shows the shop image dialog for the product's shop and logs an INTRO tracking event for the item
 * on the product page. The event has empty value and label, the current time and the signed-in
 * user id, and is handed to CacheManager.initWithConfig. It behaves the same as
 * ShopDetailDialogClickListener and ShopIntroClickListener.
 */
package com.fenvolin.haidai.activity;

import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.dialog.ShopImageDialog;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;

class ShopInfoDialogClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ProductDetailData data;

    ShopInfoDialogClickListener(ProductDetailActivity activity, ProductDetailData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        (new ShopImageDialog(this.activity.activityContext, this.data.shopDetail)).show();
        TrackEvent event = new TrackEvent();
        event.setAction("INTRO");
        event.setPage("product");
        event.setItemId(this.data.itemDetail.itemID);
        event.setValue("");
        event.setLabel("");
        event.setTime(System.currentTimeMillis());
        event.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(this.activity.activityContext, event);
    }
}
