/*
 * Request body for undoing a like, using the same dynamic_id, seller_id and reqID keys as
 * ReqDynamicLike.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 取消点赞
 */
public class ReqDynamicUnlike extends BaseRequest {
    @JSONField(name = "dynamic_id")
    private String dynamicID;
    @JSONField(name = "seller_id")
    private String sellerID;
    /**
     * reqID is sent under its field name.
     */
    private String reqID;

    public String getDynamicID() { return dynamicID; }
    public void setDynamicID(String dynamicID) { this.dynamicID = dynamicID; }
    public String getSellerID() { return sellerID; }
    public void setSellerID(String sellerID) { this.sellerID = sellerID; }
    public String getReqID() { return reqID; }
    public void setReqID(String reqID) { this.reqID = reqID; }
}
