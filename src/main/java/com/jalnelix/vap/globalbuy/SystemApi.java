/*
 * Declares a single server-time call that takes the plain GlobalBuyRequest rather than a
 * call-specific model and delivers a ReSystemServTime to the handler.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.system.ReSystemServTime;

@AppId(value="com.fenvolin.haidai")
public interface SystemApi {
    /**
     * 获取服务器时间
     */
    @Api(name = "system.servTime", version = "1.0", scope = "globalbuy")
    void getServerTime(GlobalBuyRequest req, ResponseHandler<ReSystemServTime> handler);
}
