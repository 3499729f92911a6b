/*
 * Entry of DynamicData.goodInfo: user_header maps to headUrl, and user_id maps to userID, which
 * defaults to an empty string.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DynamicUserInfo implements Serializable {
    @JSONField(name = "user_header")
    public String headUrl;
    @JSONField(name = "user_id")
    public String userID = "";
}
