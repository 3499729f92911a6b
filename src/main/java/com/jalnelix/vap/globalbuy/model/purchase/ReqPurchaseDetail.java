/*
 * Request for one purchase request's detail and its quotes, keyed by purchase_id and seller_id.
 * Paging uses last_req_time and page_size, with no page number.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 求购详情和报价
 */
public class ReqPurchaseDetail extends BaseRequest {
    @JSONField(name = "purchase_id")
    private String purchaseId;
    @JSONField(name = "seller_id")
    private String sellerId;
    @JSONField(name = "last_req_time")
    private String lastReqTime;
    @JSONField(name = "page_size")
    private String pageSize;

    public String getPurchaseId() { return purchaseId; }
    public void setPurchaseId(String purchaseId) { this.purchaseId = purchaseId; }
    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
    public String getLastReqTime() { return lastReqTime; }
    public void setLastReqTime(String lastReqTime) { this.lastReqTime = lastReqTime; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
}
