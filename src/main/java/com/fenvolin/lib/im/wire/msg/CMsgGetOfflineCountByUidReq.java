/*
 * Immutable Wire protobuf message with a repeated list of unsigned 64-bit uids under tag 1 and an
 * optional unsigned 32-bit type under tag 2, plus any unrecognised fields carried as raw bytes.
 * Serialization goes through the shared ADAPTER. newBuilder copies the values back into a mutable
 * GetOfflineCountByUidReqBuilder so an edited copy can be built.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Asks the unread count from one peer.
 */
public final class CMsgGetOfflineCountByUidReq extends Message<CMsgGetOfflineCountByUidReq, GetOfflineCountByUidReqBuilder> {
    public static final ProtoAdapter<CMsgGetOfflineCountByUidReq> ADAPTER = new CMsgGetOfflineCountByUidReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> uids;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer type;

    public CMsgGetOfflineCountByUidReq(List<Long> uids, Integer type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uids = Internal.immutableCopyOf("uids", uids);
        this.type = type;
    }

    @Override
    public GetOfflineCountByUidReqBuilder newBuilder() {
        GetOfflineCountByUidReqBuilder builder = new GetOfflineCountByUidReqBuilder();
        // Internal.copyOf gives the builder its own mutable list, so adding to builder.uids leaves
        // this message's list unchanged.
        builder.uids = Internal.copyOf("uids", uids);
        builder.type = type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uids != null) builder.append(", uids=").append(uids);
        if (type != null) builder.append(", type=").append(type);
        // Each present field adds ", name=value", then the first two characters are replaced by
        // the class prefix: uids=[7] and type=1 give "CMsgGetOfflineCountByUidReq{uids=[7],
        // type=1}"; with nothing appended, Math.min yields 0 and the result is
        // "CMsgGetOfflineCountByUidReq{}".
        return builder.replace(0, Math.min(2, builder.length()), "CMsgGetOfflineCountByUidReq{").append('}').toString();
    }
}
