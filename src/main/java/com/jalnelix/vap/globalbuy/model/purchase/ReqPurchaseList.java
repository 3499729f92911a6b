/*
 * Request parameters for a purchase list page. lastReqTime uses the same last_req_time key that
 * the list results return, and pageSize is sent as a string under page_size.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

public class ReqPurchaseList extends BaseRequest {
    String reqID;
    @JSONField(name = "last_req_time")
    private String lastReqTime;
    @JSONField(name = "page_size")
    private String pageSize;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public String getReqID() {
        return reqID;
    }

    public void setReqID(String reqID) {
        this.reqID = reqID;
    }
}
