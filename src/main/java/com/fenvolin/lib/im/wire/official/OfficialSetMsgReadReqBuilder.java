/*
 * Fluent builder for COfficialSetMsgReadReq; the message's newBuilder and its adapter's decode
 * fill uid and moId directly through the public fields, and build turns them back into an
 * immutable message with any gathered unknown fields.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;

/**
 * Builder for COfficialSetMsgReadReq.
 */
public final class OfficialSetMsgReadReqBuilder extends Message.Builder<COfficialSetMsgReadReq, OfficialSetMsgReadReqBuilder> {
    public Long uid;
    public Long moId;

    public OfficialSetMsgReadReqBuilder uid(Long uid) {
        this.uid = uid;
        return this;
    }

    public OfficialSetMsgReadReqBuilder moId(Long moId) {
        this.moId = moId;
        return this;
    }

    @Override
    public COfficialSetMsgReadReq build() {
        return new COfficialSetMsgReadReq(uid, moId, buildUnknownFields());
    }
}
