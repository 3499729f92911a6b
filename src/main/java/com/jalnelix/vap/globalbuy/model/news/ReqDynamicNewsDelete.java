/*
 * Builds the request that deletes one news message. It names the message by newsId and sends it
 * with userId and uss under snake_case keys. The fields are public and also have getters and
 * setters, and none of these check their values.
 */
package com.jalnelix.vap.globalbuy.model.news;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 删除动见消息
 *
 */
public class ReqDynamicNewsDelete extends BaseRequest {
    @JSONField(name = "user_id")
    public String userId;
    /**
     * The annotation names the key "uss", the same as the field.
     */
    @JSONField(name = "uss")
    public String uss;
    @JSONField(name = "news_id")
    public String newsId;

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

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
