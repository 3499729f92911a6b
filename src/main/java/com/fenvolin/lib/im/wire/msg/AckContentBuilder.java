/*
 * Collects the four fields of a CMsgAckContent through chained setters, then builds the immutable
 * message from them together with the unknown fields held by the inherited builder.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;

public final class AckContentBuilder extends Message.Builder<CMsgAckContent, AckContentBuilder> {
    /**
     * Fields are public and may be left null; build passes them through unchanged, so an unset
     * field stays null in the message.
     */
    public Integer type;
    public Long msgid;
    public Long time;
    public Long fromUid;

    public AckContentBuilder setType(final Integer type) {
        this.type = type;
        return this;
    }

    public AckContentBuilder setMsgid(final Long msgid) {
        this.msgid = msgid;
        return this;
    }

    public AckContentBuilder setTime(final Long time) {
        this.time = time;
        return this;
    }

    public AckContentBuilder setFromUid(final Long fromUid) {
        this.fromUid = fromUid;
        return this;
    }

    @Override
    public CMsgAckContent build() {
        // Arguments are passed in the order type, msgid, time, fromUid, followed by the collected
        // unknown fields.
        return new CMsgAckContent(this.type, this.msgid, this.time, this.fromUid, this.buildUnknownFields());
    }
}
