/*
 * Paged request for the list of collected items. Page number and size are strings, sent as
 * page_num and page_size.
 */
package com.jalnelix.vap.globalbuy.model.collect;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 收藏的商品列表（分页）
 */
public class ReqItemList extends BaseRequest {
    @JSONField(name = "page_num")
    private String pageNum;
    @JSONField(name = "page_size")
    private String pageSize;

    public String getPageNum() { return pageNum; }
    public void setPageNum(String pageNum) { this.pageNum = pageNum; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
}
