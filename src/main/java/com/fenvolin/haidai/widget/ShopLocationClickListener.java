/*
 * Opens ShopLocationActivity with the shop's coordinates and logo when the shop has a location,
 * and records a map TrackEvent on every tap either way.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.webview.ShopLocationActivity;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

/**
 * Listener that opens the shop location page when the location button is clicked.
 */
class ShopLocationClickListener implements View.OnClickListener {
    final ShopHeaderView headerView;
    final ShopDetailData shopDetail;

    ShopLocationClickListener(ShopHeaderView view, ShopDetailData data) {
        headerView = view;
        shopDetail = data;
    }

    @Override
    public void onClick(View v) {
        // A zero on either axis counts as no location, so navigation is skipped: a shop at lat
        // 31.2, lon 0 opens nothing but is still tracked.
        if (shopDetail.gps.lat != 0 && shopDetail.gps.lon != 0) {
            Intent intent = new Intent(headerView.context, ShopLocationActivity.class);
            intent.putExtra("latitude", shopDetail.gps.lat);
            intent.putExtra("longitude", shopDetail.gps.lon);
            intent.putExtra("shop_icon_url", shopDetail.shopLogo);
            headerView.context.startActivity(intent);
        }

        // Track event
        TrackEvent event = new TrackEvent();
        // Tracking runs whether or not the page opened, and both shopDetail and its gps must be
        // non-null.
        event.setObjectId(shopDetail.sellerId);
        event.setPage("shop");
        event.setAction("map");
        // The extra joins both coordinates with an underscore, for example 31.2_121.5.
        event.setExtra(shopDetail.gps.lat + "_" + shopDetail.gps.lon);
        event.setTime(System.currentTimeMillis());
        event.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(headerView.context, event);
    }
}
