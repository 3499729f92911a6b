/*
 * Request listing seat user ids as repeated unsigned 64-bit values under tag 1, held in uid. The
 * list is frozen at construction. newBuilder hands back a mutable copy, which the builder keeps in
 * a field named uids while the message field is uid.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Asks the status of seats.
 */
public final class CCSGetStatusReq extends Message<CCSGetStatusReq, CCSGetStatusReqBuilder> {
    public static final ProtoAdapter<CCSGetStatusReq> ADAPTER = new CCSGetStatusReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> uid;

    public CCSGetStatusReq(List<Long> uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = Internal.immutableCopyOf("uid", uid);
    }

    @Override
    public CCSGetStatusReqBuilder newBuilder() {
        CCSGetStatusReqBuilder builder = new CCSGetStatusReqBuilder();
        // The copy is mutable, so the builder can be edited without touching this message's list;
        // the unknown fields follow so that a rebuilt message keeps them.
        builder.uids = Internal.copyOf("uid", uid);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Example: uid [5] gives ", uid=[5]", and replacing the leading ", " yields
        // "CCSGetStatusReq{uid=[5]}".
        if (uid != null) builder.append(", uid=").append(uid);
        return builder.replace(0, Math.min(2, builder.length()), "CCSGetStatusReq{").append('}').toString();
    }
}
