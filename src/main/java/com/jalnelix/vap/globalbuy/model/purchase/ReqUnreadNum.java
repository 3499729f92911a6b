/*
 * Request carrying a last_read_time marker and a seller_id. Both fields are package-private
 * strings, reached through the getters and setters, and they stay null until set.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class ReqUnreadNum extends BaseRequest implements Serializable{

    @JSONField(name = "last_read_time")
    String lastReadTime;
    @JSONField(name = "seller_id")
    String sellerId;

    public String getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }
}
