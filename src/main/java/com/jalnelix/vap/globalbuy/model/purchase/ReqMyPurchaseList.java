/*
 * Request for the caller's purchase list, paged by time rather than by page number. It carries
 * last_req_time and last_read_time with a page size, and has no page_num field.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 我的求购
 */
public class ReqMyPurchaseList extends BaseRequest {
    @JSONField(name = "seller_id")
    private String sellerId;
    /**
     * type and reqID have no JSONField, so they go out under their field names.
     */
    private String type;
    @JSONField(name = "last_req_time")
    private String lastReqTime;
    @JSONField(name = "last_read_time")
    private String lastReadTime;
    @JSONField(name = "page_size")
    private String pageSize;
    private String reqID;

    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getLastReqTime() { return lastReqTime; }
    public void setLastReqTime(String lastReqTime) { this.lastReqTime = lastReqTime; }
    public String getLastReadTime() { return lastReadTime; }
    public void setLastReadTime(String lastReadTime) { this.lastReadTime = lastReadTime; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public String getReqID() { return reqID; }
    public void setReqID(String reqID) { this.reqID = reqID; }
}
