/*
 * Request body carrying a user id, a uss value and a signature string; it extends BaseRequest, and
 * fastjson writes userId under the key user_id while uss and signature keep their field names.
 */
package com.jalnelix.vap.globalbuy.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

public class ReqUserSetSignature extends BaseRequest {
    @JSONField(name = "user_id")
    public String userId;
    public String uss;
    public String signature;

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
