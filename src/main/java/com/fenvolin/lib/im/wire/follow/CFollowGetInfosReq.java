/*
 * Request naming users by id: a repeated unsigned 64-bit list under tag 1, stored as a read-only
 * copy. newBuilder gives a mutable copy back to a FollowGetInfosReqBuilder together with the
 * unknown fields, and toString prints the list.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Asks the contact info of some users.
 */
public final class CFollowGetInfosReq extends Message<CFollowGetInfosReq, FollowGetInfosReqBuilder> {
    public static final ProtoAdapter<CFollowGetInfosReq> ADAPTER = new CFollowGetInfosReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> uids;

    public CFollowGetInfosReq(List<Long> uids, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The read-only copy keeps the message fixed if the caller later changes its list.
        this.uids = Internal.immutableCopyOf("uids", uids);
    }

    @Override
    public FollowGetInfosReqBuilder newBuilder() {
        FollowGetInfosReqBuilder builder = new FollowGetInfosReqBuilder();
        builder.uids = Internal.copyOf("uids", uids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uids != null) builder.append(", uids=").append(uids);
        // Example: uids [7, 9] give ", uids=[7, 9]", and the leading ", " becomes the prefix, for
        // "CFollowGetInfosReq{uids=[7, 9]}".
        return builder.replace(0, Math.min(2, builder.length()), "CFollowGetInfosReq{").append('}').toString();
    }
}
