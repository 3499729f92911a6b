/*
 * Request for a search among one shop's items: sellerId picks the shop, name is the query, and the
 * paging fields choose the slice, all carried as strings. Each multiword field is mapped by
 * @JSONField to its snake-case key.
 */
package com.jalnelix.vap.globalbuy.model.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 店铺内搜索商品
 */
public class ReqSearchShopItems extends BaseRequest {
    /**
     * Sent as seller_id; unlike the shop-wide search, this request has no location or reqID field.
     */
    @JSONField(name = "seller_id")
    private String sellerId;
    private String name;
    private String flag;
    @JSONField(name = "page_num")
    private String pageNum;
    @JSONField(name = "page_size")
    private String pageSize;
    @JSONField(name = "start_area")
    private String startArea;

    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public String getPageNum() { return pageNum; }
    public void setPageNum(String pageNum) { this.pageNum = pageNum; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public String getStartArea() { return startArea; }
    public void setStartArea(String startArea) { this.startArea = startArea; }
}
