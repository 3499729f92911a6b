/*
 * Immutable Wire message for a page request. uid and mo_id are unsigned 64-bit values on tags 1
 * and 2, and count is unsigned 32-bit on tag 3. ADAPTER encodes and decodes it, and newBuilder
 * copies all three fields and any unknown fields into an OfficialGetOfflineMsgReqBuilder. toString
 * lists only the non-null fields.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Asks a page of offline messages of an official account after mo_id.
 */
public final class COfficialGetOfflineMsgReq extends Message<COfficialGetOfflineMsgReq, OfficialGetOfflineMsgReqBuilder> {
    public static final ProtoAdapter<COfficialGetOfflineMsgReq> ADAPTER = new COfficialGetOfflineMsgReqAdapter();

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

    /**
     * Held in a signed Integer although the wire type is unsigned. Null means the field is left
     * out of the encoding.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer count;

    public COfficialGetOfflineMsgReq(Long uid, Long mo_id, Integer count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.mo_id = mo_id;
        this.count = count;
    }

    @Override
    public OfficialGetOfflineMsgReqBuilder newBuilder() {
        OfficialGetOfflineMsgReqBuilder builder = new OfficialGetOfflineMsgReqBuilder();
        builder.uid = uid;
        builder.moId = mo_id;
        builder.count = count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (mo_id != null) builder.append(", mo_id=").append(mo_id);
        if (count != null) builder.append(", count=").append(count);
        // With only count=20 set, the text is COfficialGetOfflineMsgReq{count=20}, because the
        // leading ", " of the first piece is swapped for the prefix.
        return builder.replace(0, Math.min(2, builder.length()), "COfficialGetOfflineMsgReq{").append('}').toString();
    }
}
