/*
 * Collects the fields of a CMsgCommonContent through chained setters and passes them in one
 * constructor call. Several fields have two setters under different names that write the same
 * field, so whichever is called last decides the value.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import okio.ByteString;

/**
 * Builder for CMsgCommonContent.
 */
public final class CommonContentBuilder extends Message.Builder<CMsgCommonContent, CommonContentBuilder> {
    public Integer fromSourceType;
    public Long fromUid;
    public Long toUid;
    public Long time;
    public Long msgid;
    public Integer commType;
    public ByteString msgData;
    public String fromSid;
    public String toSid;

    /**
     * setType and sourceType both write fromSourceType.
     */
    public CommonContentBuilder setType(Integer fromSourceType) {
        this.fromSourceType = fromSourceType;
        return this;
    }

    public CommonContentBuilder sourceType(Integer fromSourceType) {
        this.fromSourceType = fromSourceType;
        return this;
    }

    public CommonContentBuilder setFromUid(Long fromUid) {
        this.fromUid = fromUid;
        return this;
    }

    /**
     * Same field as setFromUid; toUid mirrors setToUid in the same way.
     */
    public CommonContentBuilder fromUid(Long fromUid) {
        this.fromUid = fromUid;
        return this;
    }

    public CommonContentBuilder setToUid(Long toUid) {
        this.toUid = toUid;
        return this;
    }

    public CommonContentBuilder toUid(Long toUid) {
        this.toUid = toUid;
        return this;
    }

    public CommonContentBuilder setTime(Long time) {
        this.time = time;
        return this;
    }

    public CommonContentBuilder setMsgId(Long msgid) {
        this.msgid = msgid;
        return this;
    }

    /**
     * setMsgType and contentType both write commType; this builder has no field called msgType.
     */
    public CommonContentBuilder setMsgType(Integer commType) {
        this.commType = commType;
        return this;
    }

    public CommonContentBuilder contentType(Integer commType) {
        this.commType = commType;
        return this;
    }

    public CommonContentBuilder setMsgData(ByteString msgData) {
        this.msgData = msgData;
        return this;
    }

    public CommonContentBuilder setFromSid(String fromSid) {
        this.fromSid = fromSid;
        return this;
    }

    public CommonContentBuilder setToSid(String toSid) {
        this.toSid = toSid;
        return this;
    }

    @Override
    public CMsgCommonContent build() {
        // This is a positional call. fromUid, toUid, time and msgid share the Long type, and
        // fromSourceType and commType share Integer, so a reordered argument compiles silently.
        // Keep this list in step with the constructor.
        return new CMsgCommonContent(fromSourceType, fromUid, toUid, time, msgid, commType, msgData, fromSid, toSid, buildUnknownFields());
    }

    /**
     * Gives the same result as build, under another name.
     */
    public CMsgCommonContent buildContent() {
        return build();
    }
}
