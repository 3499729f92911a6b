/*
 * Request for a shop's detail page: the seller id plus the page number and size, all strings,
 * mapped by @JSONField to seller_id, page_num and page_size.
 */
package com.jalnelix.vap.globalbuy.model.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 店铺详情
 */
public class ReqShopDetail extends BaseRequest {
    @JSONField(name = "seller_id")
    private String sellerId;
    @JSONField(name = "page_num")
    private String pageNum;
    @JSONField(name = "page_size")
    private String pageSize;

    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
    public String getPageNum() { return pageNum; }
    public void setPageNum(String pageNum) { this.pageNum = pageNum; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
}
