/*
 * Paged request for the comments on one dynamic, carrying the viewer's user id and uss along with
 * the paging values. Paging combines a last_req_time string with an int page number and size.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 动态的评论列表
 */
public class ReqDynamicCommentList extends BaseRequest {
    @JSONField(name = "dynamic_id")
    private String dynamicId;
    @JSONField(name = "user_id")
    private String userID;
    /**
     * uss and reqID have no JSONField, so they are sent under their field names.
     */
    private String uss;
    @JSONField(name = "last_req_time")
    private String lastReqTime;
    /**
     * Primitive ints, so an unset page number or size is 0.
     */
    @JSONField(name = "page_num")
    private int pageNum;
    @JSONField(name = "page_size")
    private int pageSize;
    private String reqID;

    public String getDynamicId() { return dynamicId; }
    public void setDynamicId(String dynamicId) { this.dynamicId = dynamicId; }
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getUss() { return uss; }
    public void setUss(String uss) { this.uss = uss; }
    public String getLastReqTime() { return lastReqTime; }
    public void setLastReqTime(String lastReqTime) { this.lastReqTime = lastReqTime; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageSize() { return pageSize; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public String getReqID() { return reqID; }
    public void setReqID(String reqID) { this.reqID = reqID; }
}
