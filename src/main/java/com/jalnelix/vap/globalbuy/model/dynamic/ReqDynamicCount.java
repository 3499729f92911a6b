/*
 * Request for dynamic counts that sends two separate time strings, last_req_time_user and
 * last_req_time_public, each opaque and set independently.
 */
package com.jalnelix.vap.globalbuy.model.dynamic;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

/**
 * 请求动态个数的request
 *
 */
public class ReqDynamicCount extends BaseRequest{

    /**
     * Both times start null; if fastjson serialises this with its default features, a null field
     * is left out of the payload.
     */
    @JSONField(name = "last_req_time_user")
    private String lastReqTimeUser;

    @JSONField(name = "last_req_time_public")
    private String lastReqTimePublic;

    public String getLastReqTimePublic() {
        return lastReqTimePublic;
    }

    public void setLastReqTimePublic(String lastReqTimePublic) {
        this.lastReqTimePublic = lastReqTimePublic;
    }

    public String getLastReqTimeUser() {
        return lastReqTimeUser;
    }

    public void setLastReqTimeUser(String lastReqTimeUser) {
        this.lastReqTimeUser = lastReqTimeUser;
    }
}
