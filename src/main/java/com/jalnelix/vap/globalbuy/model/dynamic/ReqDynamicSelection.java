/*
 * Request for a page of the dynamic list: identity (user_id and uss), a last_req_time string,
 * paging through page_num and page_size, and a start_area string. The fields are public and
 * mirrored by getters and setters.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 获取动态列表的请求消息
 */
public class ReqDynamicSelection extends BaseRequest {
    @JSONField(name = "user_id")
    public String userID;
    public String uss;
    @JSONField(name = "last_req_time")
    public String lastReqTime;
    /**
     * pageNum and pageSize are ints with no bounds check, so zero or negative values are sent as
     * given, and unset values are 0.
     */
    @JSONField(name = "page_num")
    public int pageNum;
    @JSONField(name = "page_size")
    public int pageSize;
    /**
     * Sent as a raw string; this class does not check its value.
     */
    @JSONField(name = "start_area")
    public String startArea;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUss() {
        return uss;
    }

    public void setUss(String uss) {
        this.uss = uss;
    }

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartArea() {
        return startArea;
    }

    public void setStartArea(String startArea) {
        this.startArea = startArea;
    }
}
