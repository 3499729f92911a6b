/*
 * Declares one annotated sale call: a ReqSaleList goes in, and a ResSaleItemList comes back
 * through the ResponseHandler, since the method returns void.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.sale.ReqSaleList;
import com.jalnelix.vap.globalbuy.model.sale.ResSaleItemList;

@AppId(value="com.fenvolin.haidai")
public interface SaleApi {
    /**
     * 促销列表
     */
    @Api(name = "sale.items", version = "1.0", scope = "globalbuy")
    void getSaleItems(ReqSaleList req, ResponseHandler<ResSaleItemList> handler);
}
