/*
 * Immutable Wire message holding a list of raw byte blobs under tag 1 and two optional unsigned
 * 64-bit values, last_msgid and last_time, under tags 2 and 3, plus unrecognised fields kept as
 * bytes. The nested Builder mirrors these fields in camelCase: newBuilder fills it from a message
 * and build turns it back into one, so editing a message means newBuilder, setters, then build.
 * The adapter also decodes straight into this Builder, adding each blob to its list.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * A page of offline packets (each an encoded CProtocolServerResp) and where the page ends.
 */
public final class CMsgGetOfflineMsgResp extends Message<CMsgGetOfflineMsgResp, CMsgGetOfflineMsgResp.Builder> {
    public static final ProtoAdapter<CMsgGetOfflineMsgResp> ADAPTER = new CMsgGetOfflineMsgRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            label = WireField.Label.REPEATED
    )
    public final List<ByteString> msgs;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long last_msgid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long last_time;

    /**
     * The list is stored as an immutable copy, while a null last_msgid or last_time means the
     * field is absent and is left out when encoding.
     */
    public CMsgGetOfflineMsgResp(List<ByteString> msgs, Long last_msgid, Long last_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msgs = Internal.immutableCopyOf("msgs", msgs);
        this.last_msgid = last_msgid;
        this.last_time = last_time;
    }

    @Override
    public CMsgGetOfflineMsgResp.Builder newBuilder() {
        CMsgGetOfflineMsgResp.Builder builder = new CMsgGetOfflineMsgResp.Builder();
        // Gives the builder its own mutable list, so adding blobs there leaves this message
        // unchanged.
        builder.msgs = Internal.copyOf("msgs", msgs);
        builder.lastMsgid = last_msgid;
        builder.lastTime = last_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (msgs != null) builder.append(", msgs=").append(msgs);
        if (last_msgid != null) builder.append(", last_msgid=").append(last_msgid);
        if (last_time != null) builder.append(", last_time=").append(last_time);
        return builder.replace(0, Math.min(2, builder.length()), "CMsgGetOfflineMsgResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CMsgGetOfflineMsgResp, CMsgGetOfflineMsgResp.Builder> {
        /**
         * Starts as an empty mutable list so decode can add to it directly without a null check.
         */
        public List<ByteString> msgs = Internal.newMutableList();
        public Long lastMsgid;
        public Long lastTime;

        public Builder msgs(List<ByteString> msgs) {
            // Null elements are rejected here, before the list is kept by reference; the copy
            // happens only when build calls the constructor.
            Internal.checkElementsNotNull(msgs);
            this.msgs = msgs;
        return this;
    }

        public Builder lastMsgid(Long lastMsgid) {
            this.lastMsgid = lastMsgid;
        return this;
    }

        public Builder lastTime(Long lastTime) {
            this.lastTime = lastTime;
        return this;
    }

        @Override
    public CMsgGetOfflineMsgResp build() {
        return new CMsgGetOfflineMsgResp(msgs, lastMsgid, lastTime, buildUnknownFields());
    }
    }
}
