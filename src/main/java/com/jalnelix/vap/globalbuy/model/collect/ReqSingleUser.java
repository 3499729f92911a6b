/*
 * Request body naming one shop owner to follow or unfollow, sent as user_id.
 */
package com.jalnelix.vap.globalbuy.model.collect;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 关注/取消关注一个店铺
 */
public class ReqSingleUser extends BaseRequest {
    @JSONField(name = "user_id")
    private String userId;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
