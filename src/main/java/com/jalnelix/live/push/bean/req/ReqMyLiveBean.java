/*
 * Request with a single field: the anchor whose lives getMyLiveList returns.
 */
package com.jalnelix.live.push.bean.req;

import com.jalnelix.vap.android.BaseRequest;

/**
 * Request for getMyLiveList: the anchor's lives.
 */
public class ReqMyLiveBean extends BaseRequest {
    public String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
