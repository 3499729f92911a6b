/*
 * Declares two cart calls, adding an item and reading the cart count. Unlike the other interfaces
 * here, both use the commonserver scope. Each method returns void, so results arrive through the
 * handler.
 */
package com.jalnelix.vap.commonserver;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.commonserver.model.CartNumRes;
import com.jalnelix.vap.commonserver.model.ReqAddCart;

@AppId("com.fenvolin.haidai")
public interface CommonserverService {
	@Api(name = "cart.addCart", version = "1.0", scope = "commonserver")
    public void addCart(ReqAddCart param, ResponseHandler<String> handler);
    @Api(name = "cart.cartNum", version = "1.0", scope = "commonserver")
    public void cartCartNum(BaseRequest param, ResponseHandler<CartNumRes> handler);
}
