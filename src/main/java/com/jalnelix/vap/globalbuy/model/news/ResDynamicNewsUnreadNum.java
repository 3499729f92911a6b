/*
 * Response holding the unread message count, read from unread_num; it stays 0 if that key is
 * absent.
 */
package com.jalnelix.vap.globalbuy.model.news;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class ResDynamicNewsUnreadNum implements Serializable {
    @JSONField(name = "unread_num")
    public int unreadNum;
}
