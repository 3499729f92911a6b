/*
 * Response for a page of a consumer's coupons: coupon_list fills ShopCouponBean entries, is_end
 * marks the final page, and req_time returns a time string.
 */
package com.jalnelix.vap.globalbuy.model.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.ShopCouponBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取消费者抵价券列表返回消息
 */
public class ResCouponListForUser implements Serializable {

    /**
     * Read through isEnd() and written through setIsEnd(), whereas ResItemList and ResUserList
     * expose getEnd() and setEnd() for the same is_end key.
     */
    @JSONField(name = "is_end")
    private boolean isEnd;//是否到达末尾
    @JSONField(name = "req_time")
    private String reqTime;///请求时间
    /**
     * Initialised empty, so it is non-null until a caller assigns null.
     */
    @JSONField(name = "coupon_list")
    private List<ShopCouponBean> couponList = new ArrayList<>();

    public boolean isEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean end) {
        isEnd = end;
    }

    public String getReqTime() {
        return reqTime;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public List<ShopCouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ShopCouponBean> couponList) {
        this.couponList = couponList;
    }

    @Override
    public String toString() {
        return "ResCouponListForUser{" +
                "isEnd=" + isEnd +
                ", reqTime='" + reqTime + '\'' +
                ", couponList=" + couponList +
                '}';
    }
}
