/*
 * Immutable request with two optional unsigned 64-bit values, gid under tag 1 and mid under tag 2,
 * plus unknown fields. ADAPTER encodes and decodes it, and newBuilder() passes its values to
 * GroupGetOfflineMsgAckReqBuilder for rebuilding.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Acks offline group messages up to mid.
 */
public final class CGroupGetOfflineMsgAckReq extends Message<CGroupGetOfflineMsgAckReq, GroupGetOfflineMsgAckReqBuilder> {
    public static final ProtoAdapter<CGroupGetOfflineMsgAckReq> ADAPTER = new CGroupGetOfflineMsgAckReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    /**
     * Held in a signed Long, so unsigned values of 2^63 or more read as negative. Null means
     * absent.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long mid;

    /**
     * Both values are stored as given, with no range or null check.
     */
    public CGroupGetOfflineMsgAckReq(Long gid, Long mid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.mid = mid;
    }

    @Override
    public GroupGetOfflineMsgAckReqBuilder newBuilder() {
        GroupGetOfflineMsgAckReqBuilder builder = new GroupGetOfflineMsgAckReqBuilder();
        builder.gid = gid;
        builder.mid = mid;
        // Unknown fields move to the builder as well, so a rebuilt request still carries them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        // For example, gid=3 with mid=10 prints "CGroupGetOfflineMsgAckReq{gid=3, mid=10}", and
        // with both null it prints "CGroupGetOfflineMsgAckReq{}".
        if (mid != null) builder.append(", mid=").append(mid);
        return builder.replace(0, Math.min(2, builder.length()), "CGroupGetOfflineMsgAckReq{").append('}').toString();
    }
}
