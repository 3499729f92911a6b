/*
 * Immutable Wire message for an ack request, holding uid and msgid as unsigned 64-bit values on
 * tags 1 and 2. ADAPTER turns it into protobuf bytes and back, and newBuilder copies both fields
 * and the unknown fields into an OfficialSendAckReqBuilder. toString prints only the non-null
 * fields.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Acks a received official message.
 */
public final class COfficialSendAckReq extends Message<COfficialSendAckReq, OfficialSendAckReqBuilder> {
    public static final ProtoAdapter<COfficialSendAckReq> ADAPTER = new COfficialSendAckReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    /**
     * Either value may be null, and its tag is then left out when encoding.
     */
    public COfficialSendAckReq(Long uid, Long msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.msgid = msgid;
    }

    @Override
    public OfficialSendAckReqBuilder newBuilder() {
        OfficialSendAckReqBuilder builder = new OfficialSendAckReqBuilder();
        builder.uid = uid;
        builder.msgid = msgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        // With neither field set this yields COfficialSendAckReq{}, because replacing zero
        // characters just inserts the prefix.
        return builder.replace(0, Math.min(2, builder.length()), "COfficialSendAckReq{").append('}').toString();
    }
}
