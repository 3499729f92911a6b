/*
 * Request for a topic's detail or list: topicId picks the topic, the page number and size choose
 * the slice, and start_area is passed along. All are strings mapped to snake-case keys.
 */
package com.jalnelix.vap.globalbuy.model.theme;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 专题详情/列表
 */
public class ReqThemeResult extends BaseRequest {
    @JSONField(name = "topic_id")
    private String topicId;
    @JSONField(name = "page_num")
    private String pageNum;
    @JSONField(name = "page_size")
    private String pageSize;
    private String reqID;
    @JSONField(name = "start_area")
    private String startArea;

    public String getTopicId() { return topicId; }
    public void setTopicId(String topicId) { this.topicId = topicId; }
    public String getPageNum() { return pageNum; }
    public void setPageNum(String pageNum) { this.pageNum = pageNum; }
    public String getPageSize() { return pageSize; }
    public void setPageSize(String pageSize) { this.pageSize = pageSize; }
    public String getReqID() { return reqID; }
    public void setReqID(String reqID) { this.reqID = reqID; }
    public String getStartArea() { return startArea; }
    public void setStartArea(String startArea) { this.startArea = startArea; }
}
