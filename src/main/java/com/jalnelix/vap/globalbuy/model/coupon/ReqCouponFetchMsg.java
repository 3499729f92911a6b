/*
 * Request to fetch one coupon, with four string fields that fastjson writes as user_id, uss,
 * seller_id and coupon_id. The setters do no validation, so any field left unset stays null.
 */
package com.jalnelix.vap.globalbuy.model.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 获取抵价券请求消息
 */
public class ReqCouponFetchMsg extends BaseRequest{

    @JSONField(name = "user_id")
    private String userId;
    /**
     * The key name is given explicitly even though it matches the field name; the value is never
     * interpreted here.
     */
    @JSONField(name = "uss")
    private String uss;
    @JSONField(name = "seller_id")
    private String sellerId;
    @JSONField(name = "coupon_id")
    private String couponId;

    public String getUserId(){ return userId;}

    public void setUserId(String userId){ this.userId = userId;}

    public String getUss() {
        return uss;
    }

    public void setUss(String uss) {
        this.uss = uss;
    }

    public String getSellerId(){ return sellerId;}

    public void setSellerId( String sellerId){ this.sellerId = sellerId; }

    public String getCouponId(){ return couponId;}

    public void setCouponId(String couponId){ this.couponId = couponId;}
}
