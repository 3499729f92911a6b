/*
 * Gathers the eight values of a CGroupMsgContent and passes them, with unknown fields, to its
 * constructor. Any value not set goes in as null.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder for CGroupMsgContent.
 */
public final class GroupMessageBodyBuilder extends Message.Builder<CGroupMsgContent, GroupMessageBodyBuilder> {
    public Long gid;
    public Long fromUid;
    public Long msgid;
    public Long time;
    public Integer msgMediaType;
    public String msgData;
    public String detail;
    public Integer allFlag;

    /**
     * Several setters are named differently from the field they fill: groupId sets gid, msgId sets
     * msgid, sendTime sets time, mediaType sets msgMediaType and content sets msgData.
     */
    public GroupMessageBodyBuilder groupId(Long gid) {
        this.gid = gid;
        return this;
    }

    public GroupMessageBodyBuilder fromUid(Long fromUid) {
        this.fromUid = fromUid;
        return this;
    }

    public GroupMessageBodyBuilder msgId(Long msgid) {
        this.msgid = msgid;
        return this;
    }

    public GroupMessageBodyBuilder sendTime(Long time) {
        this.time = time;
        return this;
    }

    public GroupMessageBodyBuilder mediaType(Integer msgMediaType) {
        this.msgMediaType = msgMediaType;
        return this;
    }

    public GroupMessageBodyBuilder content(String msgData) {
        this.msgData = msgData;
        return this;
    }

    public GroupMessageBodyBuilder detail(String detail) {
        this.detail = detail;
        return this;
    }

    public GroupMessageBodyBuilder allFlag(Integer allFlag) {
        this.allFlag = allFlag;
        return this;
    }

    @Override
    public CGroupMsgContent build() {
        // Argument order must match the constructor. msgid and time are both Long, and
        // msgMediaType and allFlag are both Integer, so swapping either pair would still compile.
        return new CGroupMsgContent(gid, fromUid, msgid, time, msgMediaType, msgData, detail, allFlag, buildUnknownFields());
    }
}
