/*
 * Paged request for home page items, with last_req_time plus an int page number and size that
 * default to 0. It has the same shape as ReqDynamicFollow.
 */
package com.jalnelix.vap.globalbuy.model.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 首页商品
 */
public class ReqHomePageItemList extends BaseRequest {
    @JSONField(name = "last_req_time")
    private String lastReqTime;
    @JSONField(name = "page_num")
    private int pageNum;
    @JSONField(name = "page_size")
    private int pageSize;

    public String getLastReqTime() { return lastReqTime; }
    public void setLastReqTime(String lastReqTime) { this.lastReqTime = lastReqTime; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
