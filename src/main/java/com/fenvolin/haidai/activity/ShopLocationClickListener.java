/*
 * Opens the shop's map location from the product detail screen and logs a "map" tracking event.
 * The map only opens when the shop has coordinates. The event is logged on every tap, whether the
 * map opened or not.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.webview.ShopLocationActivity;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;

class ShopLocationClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ProductDetailData data;

    ShopLocationClickListener(ProductDetailActivity activity, ProductDetailData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // Either coordinate exactly 0.0 counts as "no location", so nothing opens. For example,
        // lat 31.2 with lon 0.0 is skipped.
        if(this.data.shopDetail.gps.lat != 0.0D && this.data.shopDetail.gps.lon != 0.0D) {
            Intent intent = new Intent(this.activity.activityContext, ShopLocationActivity.class);
            intent.putExtra("latitude", this.data.shopDetail.gps.lat);
            intent.putExtra("longitude", this.data.shopDetail.gps.lon);
            intent.putExtra("shop_icon_url", this.data.shopDetail.shopLogo);
            this.activity.activityContext.startActivity(intent);
        }

        TrackEvent event = new TrackEvent();
        // The item id comes from the screen's current productData rather than the data captured
        // here.
        event.setItemId(this.activity.productData.itemDetail.itemID);
        event.setPage("product");
        event.setAction("map");
        // Value is "lat_lon", e.g. 31.2 and 121.5 give "31.2_121.5", or "0.0_0.0" when there is no
        // location.
        event.setValue(this.data.shopDetail.gps.lat + "_" + this.data.shopDetail.gps.lon);
        event.setTime(System.currentTimeMillis());
        event.setUserId(AuthorityUtils.getUserId());
        // The application context is used for the tracking call.
        CacheManager.initWithConfig(this.activity.getApplicationContext(), event);
    }
}
