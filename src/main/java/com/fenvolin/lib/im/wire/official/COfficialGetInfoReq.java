/*
 * Holds an immutable list of uint64 values under repeated tag 1, encoded by its ADAPTER. The
 * constructor copies the given list into an immutable one. newBuilder hands a mutable copy to
 * OfficialGetInfoReqBuilder together with the unknown fields.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Asks the info of official accounts.
 */
public final class COfficialGetInfoReq extends Message<COfficialGetInfoReq, OfficialGetInfoReqBuilder> {
    public static final ProtoAdapter<COfficialGetInfoReq> ADAPTER = new COfficialGetInfoReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> uids;

    public COfficialGetInfoReq(List<Long> uids, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Throws a NullPointerException naming uids when the list is null.
        this.uids = Internal.immutableCopyOf("uids", uids);
    }

    @Override
    public OfficialGetInfoReqBuilder newBuilder() {
        OfficialGetInfoReqBuilder builder = new OfficialGetInfoReqBuilder();
        // A separate copy, so changes to the builder's list leave this message as it is.
        builder.uids = Internal.copyOf("uids", uids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // uids is always set by the constructor, so an empty request prints
        // COfficialGetInfoReq{uids=[]}.
        if (uids != null) builder.append(", uids=").append(uids);
        return builder.replace(0, Math.min(2, builder.length()), "COfficialGetInfoReq{").append('}').toString();
    }
}
