/*
 * Mutable builder for CMsgSendResp: its three nullable Long fields are set either directly, as the
 * adapter's decode does, or through chained setters, and build passes them in tag order with the
 * collected unknown fields to the constructor.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;

/**
 * Builder for CMsgSendResp.
 */
public final class CMsgSendRespBuilder extends Message.Builder<CMsgSendResp, CMsgSendRespBuilder> {
    public Long time;
    public Long msgid;
    public Long serv_msgid;

    public CMsgSendRespBuilder setTime(Long time) {
        this.time = time;
        return this;
    }

    public CMsgSendRespBuilder setMsgid(Long msgid) {
        this.msgid = msgid;
        return this;
    }

    public CMsgSendRespBuilder setServMsgid(Long serv_msgid) {
        this.serv_msgid = serv_msgid;
        return this;
    }

    @Override
    public CMsgSendResp build() {
        return new CMsgSendResp(time, msgid, serv_msgid, buildUnknownFields());
    }
}
