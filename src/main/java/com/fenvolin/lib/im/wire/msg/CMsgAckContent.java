package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Ack of a received chat message.
 */
public final class CMsgAckContent extends Message<CMsgAckContent, AckContentBuilder> {
    public static final ProtoAdapter<CMsgAckContent> ADAPTER = new CMsgAckContentAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    public CMsgAckContent(Integer type, Long msgid, Long time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.msgid = msgid;
        this.time = time;
    }

    @Override
    public AckContentBuilder newBuilder() {
        AckContentBuilder builder = new AckContentBuilder();
        builder.type = type;
        builder.msgid = msgid;
        builder.time = time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        if (time != null) builder.append(", time=").append(time);
        return builder.replace(0, Math.min(2, builder.length()), "CMsgAckContent{").append('}').toString();
    }
}
