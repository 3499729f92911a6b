/*
 * Declares the purchase calls: creating and deleting purchases and quotes, listing the caller's
 * own purchases or all purchases, reading details, counting unread entries and updating buy
 * status. Each void method delivers its answer through a ResponseHandler typed to the result
 * model. GlobalBuy exposes this interface through getExpectBuyService.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.purchase.IdResult;
import com.jalnelix.vap.globalbuy.model.purchase.MyPurchaseListResult;
import com.jalnelix.vap.globalbuy.model.purchase.PurchaseDetailResult;
import com.jalnelix.vap.globalbuy.model.purchase.PurchaseGoodsData;
import com.jalnelix.vap.globalbuy.model.purchase.PurchaseListResult;
import com.jalnelix.vap.globalbuy.model.purchase.ReqAddPurchase;
import com.jalnelix.vap.globalbuy.model.purchase.ReqAddQuote;
import com.jalnelix.vap.globalbuy.model.purchase.ReqDeletePurchase;
import com.jalnelix.vap.globalbuy.model.purchase.ReqDeleteQuote;
import com.jalnelix.vap.globalbuy.model.purchase.ReqMyPurchaseList;
import com.jalnelix.vap.globalbuy.model.purchase.ReqPurchaseDetail;
import com.jalnelix.vap.globalbuy.model.purchase.ReqPurchaseList;
import com.jalnelix.vap.globalbuy.model.purchase.ReqUnreadNum;
import com.jalnelix.vap.globalbuy.model.purchase.ReqUpdateBuyStatus;
import com.jalnelix.vap.globalbuy.model.purchase.UnreadNumResult;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopGoods;

@AppId("com.fenvolin.haidai")
public interface PurchaseService {
    /**
     * addPurchase and addQuote both answer with IdResult, so a single handler type fits both
     * create calls.
     */
    @Api(name = "purchase.addPurchase", version = "1.0", scope = "globalbuy")
    public void addPurchase(ReqAddPurchase param, ResponseHandler<IdResult> handler);

    @Api(name = "purchase.addQuote", version = "1.0", scope = "globalbuy")
    public void addQuote(ReqAddQuote param, ResponseHandler<IdResult> handler);

    /**
     * The two deletes and updateBuyStatus answer with the base GlobalBuyRequest rather than a
     * dedicated result model.
     */
    @Api(name = "purchase.deletePurchase", version = "1.0", scope = "globalbuy")
    public void deletePurchase(ReqDeletePurchase param, ResponseHandler<GlobalBuyRequest> handler);

    @Api(name = "purchase.deleteQuote", version = "1.0", scope = "globalbuy")
    public void deleteQuote(ReqDeleteQuote param, ResponseHandler<GlobalBuyRequest> handler);

    /**
     * listMyPurchases and listPurchases use distinct request and result types,
     * MyPurchaseListResult and PurchaseListResult, so their handlers are not interchangeable.
     */
    @Api(name = "purchase.myList", version = "1.0", scope = "globalbuy")
    public void listMyPurchases(ReqMyPurchaseList param, ResponseHandler<MyPurchaseListResult> handler);

    @Api(name = "purchase.detail", version = "1.0", scope = "globalbuy")
    public void getPurchaseDetail(ReqPurchaseDetail param, ResponseHandler<PurchaseDetailResult> handler);

    @Api(name = "purchase.list", version = "1.0", scope = "globalbuy")
    public void listPurchases(ReqPurchaseList param, ResponseHandler<PurchaseListResult> handler);

    /**
     * The unread count is keyed by ReqUnreadNum and returned as UnreadNumResult.
     */
    @Api(name = "purchase.unreadNum", version = "1.0", scope = "globalbuy")
    public void getUnreadPurchaseNum(ReqUnreadNum param, ResponseHandler<UnreadNumResult> handler);

    @Api(name = "purchase.updateBuyStatus", version = "1.0", scope = "globalbuy")
    public void updateBuyStatus(ReqUpdateBuyStatus param, ResponseHandler<GlobalBuyRequest> handler);

    /**
     * Registered under the shop name prefix even though it sits in this interface. It takes
     * ReqShopGoods from the shop model package and answers with PurchaseGoodsData from the
     * purchase package.
     */
    @Api(name = "shop.normalItems", version = "1.0", scope = "globalbuy")
    public void listShopGoods(ReqShopGoods param, ResponseHandler<PurchaseGoodsData> handler);

}
