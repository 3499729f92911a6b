/*
 * Paged request for one item's completed orders, keyed by item_id, with page number and size kept
 * as strings.
 */
package com.jalnelix.vap.globalbuy.model.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 商品的成交记录
 */
public class ReqItemOrderList extends BaseRequest {
    @JSONField(name = "item_id")
    private String itemId;
    @JSONField(name = "page_num")
    private String pageNum;
    @JSONField(name = "page_size")
    private String pageSize;

    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getPageNum() { return pageNum; }
    public void setPageNum(String pageNum) { this.pageNum = pageNum; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
}
