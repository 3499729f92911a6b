/*
 * Wire message with the same layout as CMsgGetHistoryMsgResp: a repeated msgs list of
 * CMsgPBContent under tag 1, then last_msgtime and last_msgid. The list is held as an unmodifiable
 * copy, and newBuilder gives the builder its own mutable copy plus the unknown bytes.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * The latest messages of a chat.
 */
public final class CMsgGetLatestMsgResp extends Message<CMsgGetLatestMsgResp, CMsgGetLatestMsgRespBuilder> {
    public static final ProtoAdapter<CMsgGetLatestMsgResp> ADAPTER = new CMsgGetLatestMsgRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.msg.CMsgPBContent#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CMsgPBContent> msgs;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long last_msgtime;

    /**
     * last_msgid and last_msgtime are UINT64 held in a Long and are null when absent. A value from
     * 2^63 up appears negative in Java.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long last_msgid;

    public CMsgGetLatestMsgResp(List<CMsgPBContent> msgs, Long last_msgtime, Long last_msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copying here means later changes to the caller's list do not reach this message.
        this.msgs = Internal.immutableCopyOf("msgs", msgs);
        this.last_msgtime = last_msgtime;
        this.last_msgid = last_msgid;
    }

    @Override
    public CMsgGetLatestMsgRespBuilder newBuilder() {
        CMsgGetLatestMsgRespBuilder builder = new CMsgGetLatestMsgRespBuilder();
        builder.msgs = Internal.copyOf("msgs", msgs);
        builder.lastMsgtime = last_msgtime;
        builder.lastMsgid = last_msgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only a null list is skipped, so an empty one prints as msgs=[], and each element appears
        // through its own toString.
        if (msgs != null) builder.append(", msgs=").append(msgs);
        if (last_msgtime != null) builder.append(", last_msgtime=").append(last_msgtime);
        if (last_msgid != null) builder.append(", last_msgid=").append(last_msgid);
        return builder.replace(0, Math.min(2, builder.length()), "CMsgGetLatestMsgResp{").append('}').toString();
    }
}
