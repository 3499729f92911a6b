/*
 * Feeds a ViewPager with one AdvertiseView per banner entry, building each page on demand from the
 * banner list and removing it when the pager drops it. The view itself serves as the page key, so
 * instantiateItem, isViewFromObject and destroyItem must agree on that.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jalnelix.vap.vgate.model.BannerData;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<BannerData.Data> banners;
    private Context context;

    public BannerPagerAdapter(Context context, List<BannerData.Data> banner) {
        // Kept by reference, so getBanners returns this same list.
        this.banners = banner;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return null == banners ? 0 : banners.size();
    }

    public List<BannerData.Data> getBanners() {
        return banners;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AdvertiseView advertiseView = new AdvertiseView(context);
        BannerData.Data bannerData = banners.get(position);
        advertiseView.setBannerData(bannerData);
        advertiseView.setBannerImage(bannerData.bannerImg);
        ((ViewPager) container).addView(advertiseView);
        return advertiseView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }
}
