/*
 * Parses the unread_status integer from a response. The value stays 0 when the key is missing,
 * because an int field cannot be null.
 */
package com.jalnelix.vap.globalbuy.model.purchase;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class UnreadNumResult extends BaseRequest implements Serializable{
    @JSONField(name = "unread_status")
    public int unreadStatus;

    @Override
    public String toString() {
        return "UnreadNumResult{" +
                "unreadStatus=" + unreadStatus +
                '}';
    }
}
