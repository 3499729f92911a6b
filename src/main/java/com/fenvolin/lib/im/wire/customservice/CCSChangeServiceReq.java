/*
 * Holds one seat-change request as an immutable Wire message of three optional UINT64 ids, encoded
 * by CCSChangeServiceReqAdapter; newBuilder gives a CCSChangeServiceReqBuilder from which a
 * changed copy is built.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Moves a buyer (change_uid) from one seat (from_uid) to another (to_uid).
 */
public final class CCSChangeServiceReq extends Message<CCSChangeServiceReq, CCSChangeServiceReqBuilder> {
    public static final ProtoAdapter<CCSChangeServiceReq> ADAPTER = new CCSChangeServiceReqAdapter();

    /**
     * Held in a signed Long and null when not set; the same holds for the other two ids.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long to_uid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long change_uid;

    public CCSChangeServiceReq(Long from_uid, Long to_uid, Long change_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.change_uid = change_uid;
    }

    @Override
    public CCSChangeServiceReqBuilder newBuilder() {
        // The builder's fields are named uid, serviceUid and changeUid; this copy pairs them with
        // from_uid, to_uid and change_uid in that order, so renaming either side means updating
        // this mapping.
        CCSChangeServiceReqBuilder builder = new CCSChangeServiceReqBuilder();
        builder.uid = from_uid;
        builder.serviceUid = to_uid;
        builder.changeUid = change_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (to_uid != null) builder.append(", to_uid=").append(to_uid);
        if (change_uid != null) builder.append(", change_uid=").append(change_uid);
        // Present ids add ", name=value" and the leading ", " becomes the class name, so only
        // to_uid 9 gives CCSChangeServiceReq{to_uid=9}.
        return builder.replace(0, Math.min(2, builder.length()), "CCSChangeServiceReq{").append('}').toString();
    }
}
