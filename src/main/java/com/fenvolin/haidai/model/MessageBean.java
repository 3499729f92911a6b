/*
 * Serializable message entry whose equals and hashCode look only at unReadCount, time, contactName
 * and content, so entries differing only in photo, shop id or jump url compare equal.
 */
package com.fenvolin.haidai.model;

import com.fenvolin.haidai.utils.AppUtils;

import java.io.Serializable;

public class MessageBean implements Serializable {

    public String contactPhotoUrl;
    public String contactName;
    public String time;
    public String content;
    public int unReadCount;
    public String shopId;
    public String jumpUrl;

    /**
     * Passes unReadCount through AppUtils.formatBadgeCount and returns its string.
     */
    public String getUnreadCount() {
        return AppUtils.formatBadgeCount(unReadCount);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        MessageBean other = (MessageBean) o;
        return (unReadCount == other.unReadCount
                && eq(time, other.time)
                && eq(contactName, other.contactName)
                && eq(content, other.content)
        );
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields equals compares, with 31 as multiplier; unReadCount 2 and all
        // strings null give 2*31*31*31 = 59582.
        int result = unReadCount;
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (contactName != null ? contactName.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }

    /**
     * Null-safe string match: two nulls are equal, null against non-null is not.
     */
    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

}
