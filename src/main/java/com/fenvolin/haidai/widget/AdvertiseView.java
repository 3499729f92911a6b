package com.fenvolin.haidai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.fenvolin.haidai.router.UrlNavigator;
import com.jalnelix.vap.vgate.model.BannerData;
import com.qualator.wdimage.imagelib.view.WdImageView;

/**
 * One page of the home banner: the banner's picture; a tap opens the banner's url through the
 * app's router (its screen for an app link, else the web view; a banner without a url does nothing).
 */
public class AdvertiseView extends WdImageView implements View.OnClickListener {

    private BannerData.Data bannerData;

    public AdvertiseView(Context context) {
        super(context);
        setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        setOnClickListener(this);
    }

    public void setBannerData(BannerData.Data bannerData) {
        this.bannerData = bannerData;
    }

    public void setBannerImage(String url) {
        load(url);
    }

    @Override
    public void onClick(View v) {
        if (bannerData == null || TextUtils.isEmpty(bannerData.bannerUrl)) {
            return;
        }
        UrlNavigator.create(getContext()).openAppOrWebView(bannerData.bannerUrl);
    }
}
