/*
 * Paged request for sale items, with an int page number and size that are both 0 until set.
 */
package com.jalnelix.vap.globalbuy.model.sale;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 特卖商品
 */
public class ReqSaleList extends BaseRequest {
    @JSONField(name = "page_num")
    private int pageNum;
    @JSONField(name = "page_size")
    private int pageSize;

    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
