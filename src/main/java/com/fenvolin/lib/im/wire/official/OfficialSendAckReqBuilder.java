/*
 * Fluent builder for COfficialSendAckReq holding a user id and a message id; setters overwrite one
 * field and return this builder for chaining.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;

/**
 * Builder for COfficialSendAckReq.
 */
public final class OfficialSendAckReqBuilder extends Message.Builder<COfficialSendAckReq, OfficialSendAckReqBuilder> {
    public Long uid;
    public Long msgid;

    public OfficialSendAckReqBuilder uid(Long uid) {
        this.uid = uid;
        return this;
    }

    public OfficialSendAckReqBuilder msgId(Long msgid) {
        this.msgid = msgid;
        return this;
    }

    @Override
    public COfficialSendAckReq build() {
        // Fields never set stay null and reach the message as null.
        return new COfficialSendAckReq(uid, msgid, buildUnknownFields());
    }
}
