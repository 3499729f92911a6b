/*
 * Request body naming the seller whose coupons are listed, sent as seller_id.
 */
package com.jalnelix.vap.globalbuy.model.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 店铺的优惠券
 */
public class ReqCouponForShop extends BaseRequest {
    @JSONField(name = "seller_id")
    private String sellerId;

    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
}
