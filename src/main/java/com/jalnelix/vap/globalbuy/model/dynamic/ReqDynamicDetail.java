/*
 * Request body for one dynamic's detail, carrying the owning seller, the viewer's uss, a page size
 * and a request id.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 动态详情
 */
public class ReqDynamicDetail extends BaseRequest {
    /**
     * The field is named id but is sent as dynamic_id.
     */
    @JSONField(name = "dynamic_id")
    private String id;
    @JSONField(name = "seller_id")
    private String sellerId;
    /**
     * uss and reqID are sent under their field names.
     */
    private String uss;
    @JSONField(name = "page_size")
    private int pageSize;
    private String reqID;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
    public String getUss() { return uss; }
    public void setUss(String uss) { this.uss = uss; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public String getReqID() { return reqID; }
    public void setReqID(String reqID) { this.reqID = reqID; }
}
