/*
 * Request body carrying a single anchor identifier on top of BaseRequest, exposed both as a public
 * field and through a getter and setter.
 */
package com.jalnelix.live.push.bean.req;

import com.jalnelix.vap.android.BaseRequest;

public class ReqCheckPermissionBean extends BaseRequest {
    public String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
