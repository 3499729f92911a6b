/*
 * Service interface whose implementation VapCore supplies. Both methods are bound through @Api to
 * the same vgate getSimpleThemeData 1.0 endpoint and differ only in the response type their
 * handler parses.
 */
package com.jalnelix.vap.vgate;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.vgate.model.BannerData;
import com.jalnelix.vap.vgate.model.SplashData;
import com.jalnelix.vap.vgate.model.VGateRequest;

@AppId("com.fenvolin.haidai")
public interface VGateApi {
    @Api(scope = "vgate", name = "getSimpleThemeData", version = "1.0")
    void loadSplash(VGateRequest req, ResponseHandler<SplashData> handler);

    @Api(scope = "vgate", name = "getSimpleThemeData", version = "1.0")
    void loadBanner(VGateRequest req, ResponseHandler<BannerData> handler);
}
