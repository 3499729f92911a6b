/*
 * Mutable holder for the thirteen CContactInfo fields, filled through chained setters or directly,
 * since the fields are public. build hands every field, together with the unknown fields gathered
 * by the base builder, to the CContactInfo constructor in a fixed order. buildContactInfo makes
 * the same call under another name.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import okio.ByteString;

/**
 * Builder for CContactInfo.
 */
public final class CContactInfoBuilder extends Message.Builder<CContactInfo, CContactInfoBuilder> {
    /**
     * All fields start null, meaning not set; nothing here checks them or gives them defaults.
     */
    public Long uid;
    public String sid;
    public String name;
    public ByteString lastMsgData;
    public Integer unread;
    public String headimg;
    public String memo;
    public Integer isblock;
    public String exInfo;
    public Long time;
    public String buyerId;
    public Integer msgSourceType;
    public String msgSourceId;

    public CContactInfoBuilder setUid(Long uid) {
        this.uid = uid;
        return this;
    }

    public CContactInfoBuilder setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public CContactInfoBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public CContactInfoBuilder setLastMsgData(ByteString lastMsgData) {
        this.lastMsgData = lastMsgData;
        return this;
    }

    public CContactInfoBuilder setUnread(Integer unread) {
        this.unread = unread;
        return this;
    }

    public CContactInfoBuilder setHeadimg(String headimg) {
        this.headimg = headimg;
        return this;
    }

    public CContactInfoBuilder setMemo(String memo) {
        this.memo = memo;
        return this;
    }

    public CContactInfoBuilder setIsblock(Integer isblock) {
        this.isblock = isblock;
        return this;
    }

    public CContactInfoBuilder setExInfo(String exInfo) {
        this.exInfo = exInfo;
        return this;
    }

    public CContactInfoBuilder setTime(Long time) {
        this.time = time;
        return this;
    }

    public CContactInfoBuilder setBuyerId(String buyerId) {
        this.buyerId = buyerId;
        return this;
    }

    public CContactInfoBuilder setMsgSourceType(Integer msgSourceType) {
        this.msgSourceType = msgSourceType;
        return this;
    }

    public CContactInfoBuilder setMsgSourceId(String msgSourceId) {
        this.msgSourceId = msgSourceId;
        return this;
    }

    @Override
    public CContactInfo build() {
        // The argument order must match the constructor's parameter order; several neighbours
        // share a type, such as sid and name both String, so a swap would still compile.
        return new CContactInfo(uid, sid, name, lastMsgData, unread, headimg, memo, isblock, exInfo, time, buyerId, msgSourceType, msgSourceId, buildUnknownFields());
    }

    /**
     * Delegates to build, so both return the same result.
     */
    public CContactInfo buildContactInfo() {
        return build();
    }
}
