/*
 * Collects fourteen optional fields for a CMsgPBContent through chained setters, each storing one
 * value and returning the builder. Setter names do not always match field names, so to find what a
 * setter changes, read its assignment rather than its method name.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;

/**
 * Builder for CMsgPBContent.
 */
public final class MessageBodyBuilder extends Message.Builder<CMsgPBContent, MessageBodyBuilder> {
    public Long fromUid;
    public Long toUid;
    public Long msgid;
    public Long time;
    public Integer msgType;
    public Integer msgMediaType;
    public String msgData;
    public String detail;
    public Integer fromSourceType;
    public Long servMsgid;
    public Integer syncFlag;
    public Long innerUid;
    public Integer clientType;
    public Integer showNumType;

    public MessageBodyBuilder fromUid(Long fromUid) {
        this.fromUid = fromUid;
        return this;
    }

    public MessageBodyBuilder toUid(Long toUid) {
        this.toUid = toUid;
        return this;
    }

    /**
     * msgId writes msgid, which is distinct from servMsgid.
     */
    public MessageBodyBuilder msgId(Long msgid) {
        this.msgid = msgid;
        return this;
    }

    /**
     * sendTime writes the field named time.
     */
    public MessageBodyBuilder sendTime(Long time) {
        this.time = time;
        return this;
    }

    public MessageBodyBuilder msgType(Integer msgType) {
        this.msgType = msgType;
        return this;
    }

    /**
     * mediaType writes msgMediaType.
     */
    public MessageBodyBuilder mediaType(Integer msgMediaType) {
        this.msgMediaType = msgMediaType;
        return this;
    }

    /**
     * content writes msgData, which is a String here rather than bytes.
     */
    public MessageBodyBuilder content(String msgData) {
        this.msgData = msgData;
        return this;
    }

    public MessageBodyBuilder detail(String detail) {
        this.detail = detail;
        return this;
    }

    /**
     * sourceType writes fromSourceType.
     */
    public MessageBodyBuilder sourceType(Integer fromSourceType) {
        this.fromSourceType = fromSourceType;
        return this;
    }

    public MessageBodyBuilder servMsgid(Long servMsgid) {
        this.servMsgid = servMsgid;
        return this;
    }

    public MessageBodyBuilder syncFlag(Integer syncFlag) {
        this.syncFlag = syncFlag;
        return this;
    }

    public MessageBodyBuilder innerUid(Long innerUid) {
        this.innerUid = innerUid;
        return this;
    }

    public MessageBodyBuilder clientType(Integer clientType) {
        this.clientType = clientType;
        return this;
    }

    public MessageBodyBuilder showNumType(Integer showNumType) {
        this.showNumType = showNumType;
        return this;
    }

    @Override
    public CMsgPBContent build() {
        // Fourteen values plus unknown fields go by position. fromUid, toUid, msgid, time,
        // servMsgid and innerUid are all Long, and the six Integer fields share one type, so any
        // swap among them compiles. The order must follow the constructor's parameters.
        return new CMsgPBContent(fromUid, toUid, msgid, time, msgType, msgMediaType, msgData, detail, fromSourceType, servMsgid, syncFlag, innerUid, clientType, showNumType, buildUnknownFields());
    }
}
