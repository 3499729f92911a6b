/*
 * Immutable Wire protobuf request holding a single uint64 field, block_uid (tag 1). It is built
 * directly or copied through FollowAddBlockReqBuilder via newBuilder, and encoded and decoded by
 * the shared ADAPTER.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CFollowAddBlockReq extends Message<CFollowAddBlockReq, FollowAddBlockReqBuilder> {

    public static final ProtoAdapter<CFollowAddBlockReq> ADAPTER = new FollowAddBlockReqAdapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_BLOCK_UID = 0L;

    /**
     * 被屏蔽人的uid
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long block_uid;

    /**
     * Creates a request without unknown fields. A null block_uid is accepted and stored as null.
     */
    public CFollowAddBlockReq(Long block_uid) {
        this(block_uid, ByteString.EMPTY);
    }

    /**
     * The unknown fields go to the base class so they survive equals and newBuilder.
     * DEFAULT_BLOCK_UID is never substituted.
     */
    public CFollowAddBlockReq(Long block_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.block_uid = block_uid;
    }

    @Override
    public FollowAddBlockReqBuilder newBuilder() {
        FollowAddBlockReqBuilder builder = new FollowAddBlockReqBuilder();
        // The snake_case field maps to the builder's blockUid. The unknown fields are then copied
        // so a rebuilt request keeps them.
        builder.blockUid = block_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CFollowAddBlockReq)) return false;
        CFollowAddBlockReq o = (CFollowAddBlockReq) other;
        // Requests with the same block_uid but different unknown fields are not equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(block_uid, o.block_uid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A hash of 0 is treated as "not cached yet" and recomputed.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (block_uid != null ? block_uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (block_uid != null) builder.append(", block_uid=").append(block_uid);
        // With block_uid 9 this yields "CFollowAddBlockReq{block_uid=9}". With null it yields
        // "CFollowAddBlockReq{}".
        return builder.replace(0, 2, "CFollowAddBlockReq{").append('}').toString();
    }
}
