/*
 * Response model for the home page product feed. It holds the paged product list, a timed sale
 * block with its name, operation entrances, and recommended sellers with a heading name. Most
 * fields are private and reached through getters and setters, while recommendShopBeans is public
 * and also has accessors. Every list starts empty, so a reply missing a list key still gives
 * non-null lists unless a setter is passed null.
 */
package com.jalnelix.vap.globalbuy.model.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.OperationBean;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResHomePageProductList implements Serializable {
    @JSONField(name = "is_end")
    private boolean isEnd;//是否分页结束
    /**
     * Nothing in this class ties this flag to saleItems or saleItemsName; each value is read from
     * the response separately.
     */
    @JSONField(name = "is_sale_show")
    private boolean isSaleShow;//判断特卖入口是否显示
    @JSONField(name = "items")
    private List<ProductData> items = new ArrayList<ProductData>();//单品列表
    /**
     * This value is kept as the server's string, and no parsing or comparison happens here.
     */
    @JSONField(name = "last_req_time")
    private String lastReqTime;
    @JSONField(name = "operate_entrance")
    private List<OperationBean> operateEntrance = new ArrayList<OperationBean>();//首页运营推荐位
    @JSONField(name = "sale_items")
    private List<ProductData> saleItems = new ArrayList<ProductData>();//限时精品列表
    @JSONField(name = "sale_items_name")
    private String saleItemsName;//限时精品的活动名字
    @JSONField(name = "recommend_seller_name")
    private String recommendSellerName;//推荐卖家的名字
    /**
     * This is the only public field in the class, so it can be changed directly as well as through
     * setRecommendShopBeans. Its wire key recommend_seller differs from the Java name.
     */
    @JSONField(name = "recommend_seller")
    public List<ShopDetailData> recommendShopBeans = new ArrayList<>();//推荐卖家列表

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public boolean isSaleShow() {
        return isSaleShow;
    }

    public void setIsSaleShow(boolean isSaleShow) {
        this.isSaleShow = isSaleShow;
    }

    public List<ProductData> getItems() {
        return items;
    }

    public void setItems(List<ProductData> items) {
        this.items = items;
    }

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public List<OperationBean> getOperateEntrance() {
        return operateEntrance;
    }

    public void setOperateEntrance(List<OperationBean> operateEntrance) {
        this.operateEntrance = operateEntrance;
    }

    public List<ProductData> getSaleItems() {
        return saleItems;
    }

    public void setSaleItems(List<ProductData> saleItems) {
        this.saleItems = saleItems;
    }

    public String getSaleItemsName() {
        return saleItemsName;
    }

    public void setSaleItemsName(String saleItemsName) {
        this.saleItemsName = saleItemsName;
    }

    public String getRecommendSellerName() {
        return recommendSellerName;
    }

    public void setRecommendSellerName(String recommendSellerName) {
        this.recommendSellerName = recommendSellerName;
    }

    public List<ShopDetailData> getRecommendShopBeans() {
        return recommendShopBeans;
    }

    /**
     * Strings print in quotes and lists print through their elements' toString, so a full page of
     * products produces a long string.
     */
    @Override
    public String toString() {
        return "ResHomePageProductList{" +
                "isEnd=" + isEnd +
                ", isSaleShow=" + isSaleShow +
                ", items=" + items +
                ", lastReqTime='" + lastReqTime + '\'' +
                ", operateEntrance=" + operateEntrance +
                ", saleItems=" + saleItems +
                ", saleItemsName='" + saleItemsName + '\'' +
                ", recommendSellerName='" + recommendSellerName + '\'' +
                ", recommendShopBeans=" + recommendShopBeans +
                '}';
    }

    /**
     * Replaces the list reference outright, so passing null makes getRecommendShopBeans return
     * null.
     */
    public void setRecommendShopBeans(List<ShopDetailData> recommendShopBeans) {
        this.recommendShopBeans = recommendShopBeans;
    }
}
