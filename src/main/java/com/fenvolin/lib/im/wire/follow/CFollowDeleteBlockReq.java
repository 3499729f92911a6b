/*
 * Immutable Wire protobuf request holding one uint64 field, block_uid (tag 1), the user to
 * unblock. It mirrors CFollowAddBlockReq in structure: constructors store the value, ADAPTER
 * serializes it, and newBuilder copies it and the unknown fields into FollowDeleteBlockReqBuilder.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CFollowDeleteBlockReq extends Message<CFollowDeleteBlockReq, FollowDeleteBlockReqBuilder> {

    public static final ProtoAdapter<CFollowDeleteBlockReq> ADAPTER = new FollowDeleteBlockReqAdapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_BLOCK_UID = 0L;

    /**
     * 解除屏蔽uid
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long block_uid;

    /**
     * Creates a request without unknown fields. A null block_uid stays null.
     */
    public CFollowDeleteBlockReq(Long block_uid) {
        this(block_uid, ByteString.EMPTY);
    }

    /**
     * Does not substitute DEFAULT_BLOCK_UID. The unknown fields are kept by the base class for
     * later comparison and copying.
     */
    public CFollowDeleteBlockReq(Long block_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.block_uid = block_uid;
    }

    @Override
    public FollowDeleteBlockReqBuilder newBuilder() {
        FollowDeleteBlockReqBuilder builder = new FollowDeleteBlockReqBuilder();
        // Field block_uid becomes the builder's blockUid. The unknown fields are appended so a
        // rebuilt request preserves them.
        builder.blockUid = block_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CFollowDeleteBlockReq)) return false;
        CFollowDeleteBlockReq o = (CFollowDeleteBlockReq) other;
        // The unknown fields must match as well as block_uid, so identical ids with different
        // extra data compare unequal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(block_uid, o.block_uid);
    }

    @Override
    public int hashCode() {
        // The base class caches the hash. A computed value of 0 is recomputed on every call.
        int result = hashCode;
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
        // With block_uid 4 this gives "CFollowDeleteBlockReq{block_uid=4}". With null it gives
        // "CFollowDeleteBlockReq{}".
        return builder.replace(0, 2, "CFollowDeleteBlockReq{").append('}').toString();
    }
}
