/*
 * Request to delete one dynamic, identified by dynamic_id and sent with seller_id; the fields are
 * public and also exposed through getters and setters.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 根据动态id删除该动态的请求消息
 */
public class ReqDynamicDelete extends BaseRequest {

    @JSONField(name = "dynamic_id")
    public String dynamicId;

    @JSONField(name = "seller_id")
    public String sellerId;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
