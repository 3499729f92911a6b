/*
 * Request for the unread message count, with one flag sent under the key flag.
 */
package com.jalnelix.vap.globalbuy.model.im;

import com.jalnelix.vap.android.BaseRequest;

/**
 * 未读消息数
 */
public class ReqImUnreadCount extends BaseRequest {
    private String flag;

    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
}
