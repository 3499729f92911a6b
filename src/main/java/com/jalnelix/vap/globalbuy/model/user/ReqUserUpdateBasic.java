/*
 * Request to change a user's nickname and avatar: user_id names the user and data nests the new
 * values, so the body holds a data object inside it.
 */
package com.jalnelix.vap.globalbuy.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 修改昵称、头像
 */
public class ReqUserUpdateBasic extends BaseRequest {
    @JSONField(name = "user_id")
    private String userID;
    private UserBasicData data;

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public UserBasicData getData() { return data; }
    public void setData(UserBasicData data) { this.data = data; }

    /**
     * Written out as the nested data object; its avatar field is sent as head_url.
     */
    public static class UserBasicData {
        private String name;
        @JSONField(name = "head_url")
        private String headUrl;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getHeadUrl() { return headUrl; }
        public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
    }
}
