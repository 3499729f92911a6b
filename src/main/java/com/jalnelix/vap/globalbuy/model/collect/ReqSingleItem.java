/*
 * Request body for collecting one item: fastjson writes itemId under the key item_id, while reqID
 * has no JSONField annotation and takes its key from fastjson's default naming.
 */
package com.jalnelix.vap.globalbuy.model.collect;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 收藏单个item请求消息
 */
public class ReqSingleItem extends BaseRequest {
    private String reqID;
    @JSONField(name = "item_id")
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public String getReqID() {
        return reqID;
    }

    public void setReqID(String reqID) {
        this.reqID = reqID;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
