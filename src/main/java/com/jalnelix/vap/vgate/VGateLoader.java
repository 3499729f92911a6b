/*
 * Static entry points that fetch vgate theme data. Each one builds a VGateRequest with a fixed
 * theme code and gets VGateApi from the VapCore singleton on every call. It then wraps the
 * caller's Callback in the matching adapter, which unpacks the list.
 */
package com.jalnelix.vap.vgate;

import android.content.Context;

import com.jalnelix.vap.vgate.model.BannerData;
import com.jalnelix.vap.vgate.model.ScreenData;
import com.jalnelix.vap.vgate.model.VGateRequest;
import com.qualator.network.vap.core.VapCore;

import java.util.List;

public class VGateLoader {
    private static VGateApi getApi() {
        return VapCore.getInstance().getService(VGateApi.class);
    }

    public static void loadBanners(Callback<List<BannerData.Data>> cb, Context context) {
        VGateRequest req = new VGateRequest();
        // The theme code selects the banner data set; loadScreens calls the same endpoint with a
        // different code.
        req.setThemeCode("globalbuy_banner");
        getApi().loadBanner(req, new BannerCallback(context, cb));
    }

    public static void loadScreens(Callback<List<ScreenData>> cb, Context context) {
        VGateRequest req = new VGateRequest();
        req.setThemeCode("globalbuy_screen");
        getApi().loadSplash(req, new SplashCallback(context, cb));
    }
}
