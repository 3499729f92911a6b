/*
 * One request body shared by several live-stream calls: listing, detail, deleting and pinning an
 * item. Each call sets only the fields it needs and leaves the rest null. Paging values are
 * strings here, not ints.
 */
package com.jalnelix.vap.globalbuy.model.live;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 直播（列表、详情、删除、置顶商品）
 */
public class ReqLive extends BaseRequest {
    @JSONField(name = "line_id")
    private String lineId;
    @JSONField(name = "seller_id")
    private String sellerId;
    @JSONField(name = "item_id")
    private String itemId;
    @JSONField(name = "add_pv")
    private String addPv;
    @JSONField(name = "page_num")
    private String pageNum;
    @JSONField(name = "page_size")
    private String pageSize;
    /**
     * reqID has no JSONField and is sent under its field name.
     */
    private String reqID;

    public String getLineId() { return lineId; }
    public void setLineId(String lineId) { this.lineId = lineId; }
    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getAddPv() { return addPv; }
    public void setAddPv(String addPv) { this.addPv = addPv; }
    public String getPageNum() { return pageNum; }
    public void setPageNum(String pageNum) { this.pageNum = pageNum; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public String getReqID() { return reqID; }
    public void setReqID(String reqID) { this.reqID = reqID; }
}
