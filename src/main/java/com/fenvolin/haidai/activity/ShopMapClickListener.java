/*
 * Handles clicks on the shop header's map area. Once the list has scrolled it opens the in-shop
 * search for this seller; otherwise it opens the shop's map location and records a tracking event.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.webview.ShopLocationActivity;
import com.fenvolin.lib.analysis.TrackEvent;

class ShopMapClickListener implements View.OnClickListener {
    final ShopDetailActivity activity;

    ShopMapClickListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // scrolled is set by the scroll listener whenever the first row's top is nonzero, so the
        // same control behaves differently after any scroll.
        if (activity.scrolled) {
            Intent intent = new Intent(activity.appContext, ShopInnerSearchActivity.class);
            intent.putExtra("sellerID", activity.getIntent().getStringExtra("sellerID"));
            activity.startActivity(intent);
        } else {
            // The map opens only when both coordinates are nonzero, so a shop whose latitude or
            // longitude is exactly 0.0 gets no map screen.
            if (activity.shopData != null && activity.shopData.gps != null && activity.shopData.gps.lat != 0.0 && activity.shopData.gps.lon != 0.0) {
                Intent intent = new Intent(activity.appContext, ShopLocationActivity.class);
                intent.putExtra("latitude", activity.shopData.gps.lat);
                intent.putExtra("longitude", activity.shopData.gps.lon);
                intent.putExtra("shop_icon_url", activity.shopData.shopLogo);
                activity.appContext.startActivity(intent);
            }
            // The event is built and recorded whether or not the map opened, and it reads
            // shopData.sellerId directly.
            TrackEvent trackEvent = new TrackEvent();

            trackEvent.setSellerId(activity.shopData.sellerId);
            trackEvent.setPage("shop");
            trackEvent.setAction("map");
            if (activity.shopData != null && activity.shopData.gps != null) {
                // The extra joins latitude and longitude with an underscore, so 31.2 and 121.4
                // give "31.2_121.4".
                trackEvent.setExtra(activity.shopData.gps.lat + "_" + activity.shopData.gps.lon);
            }
            trackEvent.setTime(System.currentTimeMillis());
            trackEvent.setUserId(AuthorityUtils.getUserId());
            // The finished event, carrying the seller, page, action, time and user id, is handed
            // to CacheManager with the application context.
            CacheManager.initWithConfig(activity.appContext, trackEvent);
        }
    }
}
