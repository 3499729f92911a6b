/*
 * Builds the request for the count of unread news messages. It sends only the last request time,
 * the seller and user ids and uss. It has no paging fields, so its result is a single total and
 * not a page.
 */
package com.jalnelix.vap.globalbuy.model.news;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 获取动态未读消息总数
 *
 */
public class ReqDynamicNewsUnreadNum extends BaseRequest {


    /**
     * Sent as "last_req_time" and kept as an unparsed string, like the list requests.
     */
    @JSONField(name = "last_req_time")
    public String lastReqTime;
    @JSONField(name = "seller_id")
    public String sellerId;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "uss")
    public String uss;


    /**
     * The accessors follow seller, user and uss order and put lastReqTime last, which differs from
     * the field order and does not change the JSON.
     */
    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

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

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }
}
