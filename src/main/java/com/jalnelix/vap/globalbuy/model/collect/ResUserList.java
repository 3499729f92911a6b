/*
 * Response for a page of collected shops: shop_detail fills a list of ShopDetailData, is_end marks
 * the final page, and req_time carries a time string. No field has an initializer, so missing keys
 * leave the list and the time null and isEnd false.
 */
package com.jalnelix.vap.globalbuy.model.collect;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

import java.io.Serializable;
import java.util.List;

/**
 * 获取收藏店铺列表返回消息
 */
public class ResUserList implements Serializable {
    /**
     * Kept as an opaque string; nothing in this class parses or compares it.
     */
    @JSONField(name = "req_time")
    private String reqTime;
    @JSONField(name = "shop_detail")
    private List<ShopDetailData> shopDetail;
    @JSONField(name = "is_end")
    private boolean isEnd;

    public boolean getEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public List<ShopDetailData> getShopDetail() {
        return shopDetail;
    }

    public void setShopDetail(List<ShopDetailData> shopDetail) {
        this.shopDetail = shopDetail;
    }

    public String getReqTime() {
        return reqTime;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    @Override
    public String toString() {
        return "ResUserList{" +
                "shopDetail=" + shopDetail +
                ", isEnd=" + isEnd +
                ", reqTime='" + reqTime + '\'' +
                '}';
    }
}
