/*
 * Fluent builder for COfficialGetOfflineMsgAckReq holding a user id and a message position. Each
 * setter overwrites one field and returns this builder for chaining; build passes both values,
 * null when unset, plus gathered unknown fields to the message constructor.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;

/**
 * Builder for COfficialGetOfflineMsgAckReq.
 */
public final class OfficialGetOfflineMsgAckReqBuilder extends Message.Builder<COfficialGetOfflineMsgAckReq, OfficialGetOfflineMsgAckReqBuilder> {
    public Long uid;
    public Long moId;

    public OfficialGetOfflineMsgAckReqBuilder uid(Long uid) {
        this.uid = uid;
        return this;
    }

    public OfficialGetOfflineMsgAckReqBuilder moId(Long moId) {
        this.moId = moId;
        return this;
    }

    @Override
    public COfficialGetOfflineMsgAckReq build() {
        return new COfficialGetOfflineMsgAckReq(uid, moId, buildUnknownFields());
    }
}
