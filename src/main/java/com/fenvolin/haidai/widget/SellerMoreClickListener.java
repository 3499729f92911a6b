/*
 * Builds a LocationInfo from the country location given at construction and sends it as the
 * "location" extra to DiscoverShopActivity, started through the view's context.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.activity.DiscoverShopActivity;
import com.fenvolin.haidai.model.CountryLocation;
import com.fenvolin.haidai.model.LocationInfo;

/**
 * The good-sellers header's "more": opens the seller list of the view's country.
 */
class SellerMoreClickListener implements View.OnClickListener {

    final DiscoverGoodSellerView view;
    final CountryLocation location;

    SellerMoreClickListener(DiscoverGoodSellerView view, CountryLocation location) {
        this.view = view;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        LocationInfo info = new LocationInfo();
        // With a null location the extra is still sent, as a LocationInfo whose name and areaId
        // were never set.
        if (location != null) {
            info.name = location.name;
            info.areaId = location.id;
        }
        Intent intent = new Intent(view.context, DiscoverShopActivity.class);
        intent.putExtra("location", info);
        view.context.startActivity(intent);
    }
}
