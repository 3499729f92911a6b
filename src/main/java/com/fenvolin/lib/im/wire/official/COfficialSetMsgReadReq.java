/*
 * Immutable request with two optional unsigned 64-bit fields, a user id and a message position; a
 * null field is left off the wire. Encoding goes through the shared ADAPTER, and newBuilder copies
 * both fields and the kept unknown bytes into an OfficialSetMsgReadReqBuilder, so a changed copy
 * can be built from it.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Marks official messages read up to mo_id.
 */
public final class COfficialSetMsgReadReq extends Message<COfficialSetMsgReadReq, OfficialSetMsgReadReqBuilder> {
    /**
     * One adapter instance is handed to the superclass by the constructor, so every instance
     * encodes through it.
     */
    public static final ProtoAdapter<COfficialSetMsgReadReq> ADAPTER = new COfficialSetMsgReadReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long mo_id;

    public COfficialSetMsgReadReq(Long uid, Long mo_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.mo_id = mo_id;
    }

    @Override
    public OfficialSetMsgReadReqBuilder newBuilder() {
        OfficialSetMsgReadReqBuilder builder = new OfficialSetMsgReadReqBuilder();
        builder.uid = uid;
        builder.moId = mo_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (mo_id != null) builder.append(", mo_id=").append(mo_id);
        // Each present field adds ", name=value", and the first two characters are then swapped
        // for the prefix: uid=5, mo_id=9 gives COfficialSetMsgReadReq{uid=5, mo_id=9}, and with
        // both null min(2, 0) is 0, giving COfficialSetMsgReadReq{}.
        return builder.replace(0, Math.min(2, builder.length()), "COfficialSetMsgReadReq{").append('}').toString();
    }
}
