/*
 * Request for user or shop information that holds only the seller id, sent as seller_id.
 */
package com.jalnelix.vap.globalbuy.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 用户/店铺信息
 */
public class ReqUserGetInfo extends BaseRequest {
    @JSONField(name = "seller_id")
    private String sellerId;

    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
}
