/*
 * Immutable Wire protobuf request holding a single uint64 target id, add_uid (tag 1). It is
 * created through the constructors or FollowAddReqBuilder, serialized by the shared ADAPTER, and
 * compared and hashed on add_uid plus any unknown fields.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CFollowAddReq extends Message<CFollowAddReq, FollowAddReqBuilder> {

    public static final ProtoAdapter<CFollowAddReq> ADAPTER = new FollowAddReqAdapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_ADD_UID = 0L;

    /**
     * 加好友的目标uid
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long add_uid;

    /**
     * Creates a request without unknown fields. A null add_uid is kept as null, not replaced with
     * DEFAULT_ADD_UID.
     */
    public CFollowAddReq(Long add_uid) {
        this(add_uid, ByteString.EMPTY);
    }

    /**
     * Hands the unknown fields to the base class so newBuilder and equals can see them.
     */
    public CFollowAddReq(Long add_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.add_uid = add_uid;
    }

    @Override
    public FollowAddReqBuilder newBuilder() {
        FollowAddReqBuilder builder = new FollowAddReqBuilder();
        // Copies add_uid into the builder's addUid, then copies the unknown fields so they survive
        // a rebuild.
        builder.addUid = add_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CFollowAddReq)) return false;
        CFollowAddReq o = (CFollowAddReq) other;
        // Both the unknown fields and add_uid must match. Null-safe comparison treats two nulls as
        // equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(add_uid, o.add_uid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A result of 0 is never distinguished from "not computed", so it is recomputed on each
        // call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (add_uid != null ? add_uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (add_uid != null) builder.append(", add_uid=").append(add_uid);
        // With add_uid 3 this prints "CFollowAddReq{add_uid=3}". With null it prints
        // "CFollowAddReq{}".
        return builder.replace(0, 2, "CFollowAddReq{").append('}').toString();
    }
}
