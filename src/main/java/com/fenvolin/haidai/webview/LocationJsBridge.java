/*
 * Exposes values to page JavaScript through @JavascriptInterface methods: the item's coordinates
 * from the launching intent's latitude and longitude extras, and a map host from MapHostProvider.
 */
package com.fenvolin.haidai.webview;

import android.webkit.JavascriptInterface;

import com.fenvolin.haidai.utils.MapHostProvider;

public final class LocationJsBridge {
    final ShopLocationActivity activity;

    public LocationJsBridge(ShopLocationActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public double getItemLat() {
        // Returns 0 when the extra is absent, and longitude uses the same default.
        return activity.getIntent().getDoubleExtra("latitude", 0D);
    }

    @JavascriptInterface
    public double getItemLon() {
        return activity.getIntent().getDoubleExtra("longitude", 0D);
    }

    @JavascriptInterface
    public String getGoogleHost() {
        return MapHostProvider.getInstance().resolveHost();
    }
}
