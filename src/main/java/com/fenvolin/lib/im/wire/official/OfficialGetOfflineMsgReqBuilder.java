/*
 * Fluent builder for COfficialGetOfflineMsgReq holding a user id, a message position and a count.
 * Each setter overwrites one field and returns this same builder for chaining; build passes all
 * three values, any of which may still be null, together with the gathered unknown fields to the
 * message constructor.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;

/**
 * Builder for COfficialGetOfflineMsgReq.
 */
public final class OfficialGetOfflineMsgReqBuilder extends Message.Builder<COfficialGetOfflineMsgReq, OfficialGetOfflineMsgReqBuilder> {
    public Long uid;
    public Long moId;
    public Integer count;

    public OfficialGetOfflineMsgReqBuilder uid(Long uid) {
        this.uid = uid;
        return this;
    }

    public OfficialGetOfflineMsgReqBuilder moId(Long moId) {
        this.moId = moId;
        return this;
    }

    public OfficialGetOfflineMsgReqBuilder count(Integer count) {
        this.count = count;
        return this;
    }

    @Override
    public COfficialGetOfflineMsgReq build() {
        return new COfficialGetOfflineMsgReq(uid, moId, count, buildUnknownFields());
    }
}
