/*
 * Declares the single home page listing call, which sends ReqHomePageItemList and delivers
 * ResHomePageProductList to the handler.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.home.ReqHomePageItemList;
import com.jalnelix.vap.globalbuy.model.home.ResHomePageProductList;

@AppId("com.fenvolin.haidai")
public interface HomePageService {
    /**
     * Registered at version 3.0, unlike the other globalbuy calls shown, which use 1.0.
     */
    @Api(name = "index", version = "3.0", scope = "globalbuy")
    public void listHomeItems(ReqHomePageItemList param, ResponseHandler<ResHomePageProductList> handler);

}
