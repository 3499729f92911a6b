/*
 * Request body naming the user whose unused coupons are counted, sent as user_id.
 */
package com.jalnelix.vap.globalbuy.model.coupon;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 某用户未使用的优惠券数
 */
public class ReqCouponSingleUser extends BaseRequest {
    @JSONField(name = "user_id")
    private String userId;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
