/*
 * Request for the topic list that carries only the page number and page size as strings, sent as
 * page_num and page_size next to whatever BaseRequest adds.
 */
package com.jalnelix.vap.globalbuy.model.topic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 话题列表
 */
public class ReqTopicListV11 extends BaseRequest {
    @JSONField(name = "page_num")
    private String pageNum;
    @JSONField(name = "page_size")
    private String pageSize;

    public String getPageNum() { return pageNum; }
    public void setPageNum(String pageNum) { this.pageNum = pageNum; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
}
