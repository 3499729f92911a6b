/*
 * Immutable Wire message with four optional boxed numbers, each null when absent.
 * CMsgAckContentAdapter does the byte work. newBuilder copies every field and the unknown bytes
 * into an AckContentBuilder so that an edited copy can be built.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Ack of a received chat message: the sender (from_uid, its source type) and the sender's msgid.
 */
public final class CMsgAckContent extends Message<CMsgAckContent, AckContentBuilder> {
    public static final ProtoAdapter<CMsgAckContent> ADAPTER = new CMsgAckContentAdapter();

    /**
     * type is UINT32 held in a signed Integer, so wire values above 2147483647 read back negative;
     * for example, 4294967295 becomes -1.
     */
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

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    public CMsgAckContent(Integer type, Long msgid, Long time, Long from_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.msgid = msgid;
        this.time = time;
        this.from_uid = from_uid;
    }

    @Override
    public AckContentBuilder newBuilder() {
        AckContentBuilder builder = new AckContentBuilder();
        builder.type = type;
        builder.msgid = msgid;
        builder.time = time;
        // The builder names this field fromUid, while the message uses from_uid.
        builder.fromUid = from_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        if (time != null) builder.append(", time=").append(time);
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        // Each present field is prefixed with ", ", and replace swaps the first two characters for
        // the class prefix. For example, ", type=3, msgid=7" becomes "CMsgAckContent{type=3,
        // msgid=7}". With no fields, min(2, 0) = 0, so replace only inserts and the result is
        // "CMsgAckContent{}".
        return builder.replace(0, Math.min(2, builder.length()), "CMsgAckContent{").append('}').toString();
    }
}
