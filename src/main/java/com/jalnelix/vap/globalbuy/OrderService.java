/*
 * Declares two order calls, one for the buyer's order count and one for the item order list. Each
 * answers through a typed ResponseHandler.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.order.ReqItemOrderList;
import com.jalnelix.vap.globalbuy.model.order.ResItemOrderList;
import com.jalnelix.vap.globalbuy.model.order.ResOrderNum;

@AppId("com.fenvolin.haidai")
public interface OrderService {
    /**
     * Takes the base GlobalBuyRequest rather than an order-specific request type, and answers with
     * ResOrderNum.
     */
    @Api(name = "order.buyerOrderNum", version = "1.0", scope = "globalbuy")
    void getBuyerOrderNum(GlobalBuyRequest param, ResponseHandler<ResOrderNum> handler);

    @Api(name = "order.itemOrderList",version = "1.0",scope = "globalbuy")
    void listItemOrders(ReqItemOrderList param, ResponseHandler<ResItemOrderList> handler);
}
