/*
 * Builds the paged request for all news messages, both read and unread. It sends user and seller
 * ids with uss, a last request time, a page number and size, and a reset flag. The int and boolean
 * fields default to 0 and false, so an unset page number or size goes out as 0.
 */
package com.jalnelix.vap.globalbuy.model.news;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 获取所有（已读+未读）动态消息
 *
 */
public class ReqDynamicNewsList extends BaseRequest {

    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "uss")
    public String uss;
    @JSONField(name = "seller_id")
    public String sellerId;
    /**
     * A string holding the time of the previous request, passed through without parsing.
     */
    @JSONField(name = "last_req_time")
    public String lastReqTime;
    /**
     * Neither this class nor its setters check that the page number and page size are
     * non-negative.
     */
    @JSONField(name = "page_num")
    public int pageNum;
    @JSONField(name = "page_size")
    public int pageSize;
    /**
     * Sent as "reset_req_time" and false by default.
     */
    @JSONField(name = "reset_req_time")
    public boolean resetReqTime;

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
     * The getter is named isResetReqTime because the field is a boolean.
     */
    public boolean isResetReqTime() {
        return resetReqTime;
    }

    public void setResetReqTime(boolean resetReqTime) {
        this.resetReqTime = resetReqTime;
    }
}
