/*
 * Immutable request with one optional unsigned 64-bit gid under tag 1, plus unknown fields.
 * ADAPTER encodes and decodes it, and newBuilder() hands its values to GroupGetMemberReqBuilder
 * for rebuilding.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Asks the members of a group.
 */
public final class CGroupGetMemberReq extends Message<CGroupGetMemberReq, GroupGetMemberReqBuilder> {
    public static final ProtoAdapter<CGroupGetMemberReq> ADAPTER = new CGroupGetMemberReqAdapter();

    /**
     * Held in a signed Long, so unsigned values of 2^63 or more appear negative. Null means absent
     * and is not encoded.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    /**
     * gid is stored unchecked.
     */
    public CGroupGetMemberReq(Long gid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
    }

    @Override
    public GroupGetMemberReqBuilder newBuilder() {
        GroupGetMemberReqBuilder builder = new GroupGetMemberReqBuilder();
        // Unknown fields are copied too, so a rebuilt request re-encodes them.
        builder.gid = gid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With gid=42 this gives "CGroupGetMemberReq{gid=42}", and with gid null it gives
        // "CGroupGetMemberReq{}".
        if (gid != null) builder.append(", gid=").append(gid);
        return builder.replace(0, Math.min(2, builder.length()), "CGroupGetMemberReq{").append('}').toString();
    }
}
