/*
 * Builds the paged request for unread news messages. It carries the same user, seller, uss, last
 * request time and paging fields as the full-list request, plus startArea and reqID. It has no
 * reset flag. No setter checks its value, and the int page fields default to 0.
 */
package com.jalnelix.vap.globalbuy.model.news;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 获取未读动见消息
 *
 */
public class ReqDynamicNewsUnreadList extends BaseRequest {

    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "uss")
    public String uss;
    @JSONField(name = "seller_id")
    public String sellerId;
    @JSONField(name = "last_req_time")
    public String lastReqTime;
    @JSONField(name = "page_num")
    public int pageNum;
    @JSONField(name = "page_size")
    public int pageSize;
    /**
     * Sent as "start_area" and passed through unchanged.
     */
    @JSONField(name = "start_area")
    public String startArea;
    /**
     * The annotation keeps the key as "reqID", unlike the snake_case keys of the other fields.
     */
    @JSONField(name = "reqID")
    public String reqID;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUss() {
        return uss;
    }

    public void setUss(String uss) {
        this.uss = uss;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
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

    /**
     * The getter and setter for reqID and startArea come after the paging accessors, not in field
     * order, which does not change the JSON.
     */
    public String getReqID() {
        return reqID;
    }

    public void setReqID(String reqID) {
        this.reqID = reqID;
    }

    public String getStartArea() {
        return startArea;
    }

    public void setStartArea(String startArea) {
        this.startArea = startArea;
    }
}
