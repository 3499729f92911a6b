package com.fenvolin.haidai.fragment;

import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.vgate.Callback;
import com.jalnelix.vap.vgate.model.BannerData;

import java.util.List;

/**
 * Banners for HomePageFragment: kept and shown on success, the banner pager hidden on failure.
 */
class HomeBannerCallback implements Callback<List<BannerData.Data>> {
    final HomePageFragment fragment;

    HomeBannerCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<BannerData.Data> data) {
        fragment.banners = data;
        fragment.showBanners(data);
    }

    @Override
    public void onFailure(Status status) {
        fragment.hideBanner();
    }
}
