/*
 * Immutable Wire protobuf response with no declared fields, holding only unknown fields. It is
 * serialized through ADAPTER and can be copied with FollowAddRespBuilder.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CFollowAddResp extends Message<CFollowAddResp, FollowAddRespBuilder> {

    public static final ProtoAdapter<CFollowAddResp> ADAPTER = new FollowAddRespAdapter();

    private static final long serialVersionUID = 0L;

    public CFollowAddResp() {
        this(ByteString.EMPTY);
    }

    public CFollowAddResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public FollowAddRespBuilder newBuilder() {
        // Only the unknown fields are transferred, because the message has no declared fields.
        FollowAddRespBuilder builder = new FollowAddRespBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Equality depends on type alone, so unknown fields play no part. This matches the
        // constant hash of 0.
        return other instanceof CFollowAddResp;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The buffer is empty, so replace just inserts the prefix and the output is always
        // "CFollowAddResp{}".
        return builder.replace(0, 2, "CFollowAddResp{").append('}').toString();
    }
}
