/*
 * Declares shop calls as annotated methods that take a request model and hand their result to a
 * ResponseHandler, all at version 1.0 in the globalbuy scope. Only getShopItemList,
 * getShopTemplate, getShopCateGoods and getShopDetail have typed results. The other six handlers
 * are typed Object, so code receiving those results must inspect or cast the value itself.
 * getShopItemList and getShopCateGoods share ShopGoodsData, so a change to that model reaches
 * both.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopCateGoods;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopDeliveryTime;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopDetail;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopGoods;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopPostage;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopProvideReceipt;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopProvideVideo;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopReceiveTime;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopTaxGrossUp;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopTemplate;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.globalbuy.model.shop.ShopGoodsData;
import com.jalnelix.vap.globalbuy.model.shop.ShopTemplateData;

@AppId(value="com.fenvolin.haidai")
public interface ShopApi {
    /**
     * 获取DeliveryTime
     */
    @Api(name = "shop.deliveryTime", version = "1.0", scope = "globalbuy")
    void getShopDeliveryTime(ReqShopDeliveryTime req, ResponseHandler<Object> handler);

    /**
     * 获取ReceiveTime
     */
    @Api(name = "shop.receiveTime", version = "1.0", scope = "globalbuy")
    void getShopReceiveTime(ReqShopReceiveTime req, ResponseHandler<Object> handler);


    /**
     * 获取商品列表
     */
    @Api(name = "shop.itemList", version = "1.0", scope = "globalbuy")
    void getShopItemList(ReqShopGoods req, ResponseHandler<ShopGoodsData> handler);


    /**
     * 获取模板列表
     */
    @Api(name = "shop.template", version = "1.0", scope = "globalbuy")
    void getShopTemplate(ReqShopTemplate req, ResponseHandler<ShopTemplateData> handler);


    /**
     * 获取分类下的商品
     */
    @Api(name = "shop.cateItems", version = "1.0", scope = "globalbuy")
    void getShopCateGoods(ReqShopCateGoods req, ResponseHandler<ShopGoodsData> handler);


    /**
     * 获取店铺邮费
     */
    @Api(name = "shop.postage", version = "1.0", scope = "globalbuy")
    void getShopPostage(ReqShopPostage req, ResponseHandler<Object> handler);

    /**
     * 获取店铺详情
     */
    @Api(name = "shop.detail", version = "1.0", scope = "globalbuy")
    void getShopDetail(ReqShopDetail req, ResponseHandler<ShopDetailData> handler);


    /**
     * 获取店铺包税信息
     */
    @Api(name = "shop.taxGrossUp", version = "1.0", scope = "globalbuy")
    void getShopTaxGrossUp(ReqShopTaxGrossUp req, ResponseHandler<Object> handler);

    /**
     * 提供店铺小视频
     */
    @Api(name = "shop.shoppingVideo", version = "1.0", scope = "globalbuy")
    void provideShopVideo(ReqShopProvideVideo req, ResponseHandler<Object> handler);


    /**
     * 提供小票
     */
    @Api(name = "shop.receipt", version = "1.0", scope = "globalbuy")
    void provideShopReceipt(ReqShopProvideReceipt req, ResponseHandler<Object> handler);
}
