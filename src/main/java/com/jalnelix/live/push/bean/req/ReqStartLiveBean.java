package com.jalnelix.live.push.bean.req;

import com.jalnelix.vap.android.BaseRequest;

/**
 * Request for startLive: the live's id.
 */
public class ReqStartLiveBean extends BaseRequest {
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
