/*
 * Paged request for one shop's dynamics. It combines seller_id and last_req_time with an int page
 * number and size, plus a request id sent under its field name.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 店铺的动态列表
 */
public class ReqDynamicUser extends BaseRequest {
    @JSONField(name = "seller_id")
    private String sellerId;
    @JSONField(name = "last_req_time")
    private String lastReqTime;
    /**
     * Primitive ints, so an unset page number or size is 0 in the request.
     */
    @JSONField(name = "page_num")
    private int pageNum;
    @JSONField(name = "page_size")
    private int pageSize;
    private String reqID;

    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
    public String getLastReqTime() { return lastReqTime; }
    public void setLastReqTime(String lastReqTime) { this.lastReqTime = lastReqTime; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public String getReqID() { return reqID; }
    public void setReqID(String reqID) { this.reqID = reqID; }
}
