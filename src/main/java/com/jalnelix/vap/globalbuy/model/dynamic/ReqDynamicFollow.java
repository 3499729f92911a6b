/*
 * Paged request for the dynamics of followed shops. It carries last_req_time together with an int
 * page number and size, which stay 0 when not set.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 关注的店铺的动态
 */
public class ReqDynamicFollow extends BaseRequest {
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
