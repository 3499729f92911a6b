/*
 * Response listing a seller's coupons as ShopCouponBean entries taken from coupon_list.
 */
package com.jalnelix.vap.globalbuy.model.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenvolin.haidai.model.ShopCouponBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取卖家的抵价券列表返回消息
 */
public class ResCouponListForShop implements Serializable {
    /**
     * Starts as an empty ArrayList, so the getter returns a non-null list when the key is absent,
     * although setCouponList can still store null.
     */
    @JSONField(name = "coupon_list")
    private List<ShopCouponBean> couponList = new ArrayList<>();

    public List<ShopCouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<ShopCouponBean> couponList) {
        this.couponList = couponList;
    }

    @Override
    public String toString() {
        return "ResCouponListForShop{" +
                "couponList=" + couponList +
                '}';
    }
}
