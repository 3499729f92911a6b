/*
 * Mutable builder for CMsgSetStatusReq whose setters are named differently from the fields they
 * set: chatId sets uid, msgId sets msg_id, isChat sets msg_media_type and status sets msg_status.
 * build passes the four values, null when unset, with the collected unknown fields to the
 * constructor.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;

/**
 * Builder for CMsgSetStatusReq.
 */
public final class CMsgSetStatusReqBuilder extends Message.Builder<CMsgSetStatusReq, CMsgSetStatusReqBuilder> {
    public Long uid;
    public Long msg_id;
    public Integer msg_media_type;
    public Integer msg_status;

    public CMsgSetStatusReqBuilder chatId(Long uid) {
        this.uid = uid;
        return this;
    }

    public CMsgSetStatusReqBuilder msgId(Long msg_id) {
        this.msg_id = msg_id;
        return this;
    }

    public CMsgSetStatusReqBuilder isChat(Integer msg_media_type) {
        this.msg_media_type = msg_media_type;
        return this;
    }

    public CMsgSetStatusReqBuilder status(Integer msg_status) {
        this.msg_status = msg_status;
        return this;
    }

    @Override
    public CMsgSetStatusReq build() {
        return new CMsgSetStatusReq(uid, msg_id, msg_media_type, msg_status, buildUnknownFields());
    }
}
