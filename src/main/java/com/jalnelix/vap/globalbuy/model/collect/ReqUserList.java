/*
 * Extends ReqItemList, so it carries every field of that request plus lastReqTime, which fastjson
 * writes under the key last_req_time.
 */
package com.jalnelix.vap.globalbuy.model.collect;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取关注店铺列表请求消息
 */
public class ReqUserList extends ReqItemList {
    @JSONField(name = "last_req_time")
    private String lastReqTime;

    public String getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(String lastReqTime) {
        this.lastReqTime = lastReqTime;
    }
}
