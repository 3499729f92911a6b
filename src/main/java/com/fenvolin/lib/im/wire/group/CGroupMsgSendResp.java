/*
 * Holds four unsigned 64-bit values as an immutable Wire message, each null when absent. The
 * nested Builder collects values, and build() passes them with any unknown fields to the
 * constructor. newBuilder() copies a message back into a Builder for editing. ADAPTER encodes and
 * decodes by the annotation tags.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Answer to a sent group message.
 */
public final class CGroupMsgSendResp extends Message<CGroupMsgSendResp, CGroupMsgSendResp.Builder> {
    public static final ProtoAdapter<CGroupMsgSendResp> ADAPTER = new CGroupMsgSendRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    /**
     * Unsigned 64-bit held in a signed Long, as are the other three fields, so values past
     * Long.MAX_VALUE read as negative.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msg_time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long serv_msgid;

    public CGroupMsgSendResp(Long msgid, Long time, Long msg_time, Long serv_msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msgid = msgid;
        this.time = time;
        this.msg_time = msg_time;
        this.serv_msgid = serv_msgid;
    }

    @Override
    public CGroupMsgSendResp.Builder newBuilder() {
        CGroupMsgSendResp.Builder builder = new CGroupMsgSendResp.Builder();
        builder.msgid = msgid;
        builder.time = time;
        // msg_time maps to msgTime and serv_msgid to servMsgid. An added or renamed field must
        // change here, in build() and in the adapter's decode together.
        builder.msgTime = msg_time;
        builder.servMsgid = serv_msgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (msgid != null) builder.append(", msgid=").append(msgid);
        if (time != null) builder.append(", time=").append(time);
        if (msg_time != null) builder.append(", msg_time=").append(msg_time);
        if (serv_msgid != null) builder.append(", serv_msgid=").append(serv_msgid);
        // Prints only present fields: msgid=4 with serv_msgid=8 gives CGroupMsgSendResp{msgid=4,
        // serv_msgid=8}.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupMsgSendResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CGroupMsgSendResp, CGroupMsgSendResp.Builder> {
        public Long msgid;
        public Long time;
        public Long msgTime;
        public Long servMsgid;

        public Builder msgid(Long msgid) {
            this.msgid = msgid;
        return this;
    }

        public Builder time(Long time) {
            this.time = time;
        return this;
    }

        public Builder msgTime(Long msgTime) {
            this.msgTime = msgTime;
        return this;
    }

        public Builder servMsgid(Long servMsgid) {
            this.servMsgid = servMsgid;
        return this;
    }

        @Override
    public CGroupMsgSendResp build() {
        // Fields still null stay null in the message; nothing is defaulted or checked.
        return new CGroupMsgSendResp(msgid, time, msgTime, servMsgid, buildUnknownFields());
    }
    }
}
