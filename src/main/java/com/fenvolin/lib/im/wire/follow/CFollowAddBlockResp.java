/*
 * Immutable Wire protobuf response with no declared fields. It only carries whatever unknown
 * fields it was given, and it routes encoding and decoding through ADAPTER like the other follow
 * messages.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CFollowAddBlockResp extends Message<CFollowAddBlockResp, FollowAddBlockRespBuilder> {

    public static final ProtoAdapter<CFollowAddBlockResp> ADAPTER = new FollowAddBlockRespAdapter();

    private static final long serialVersionUID = 0L;

    public CFollowAddBlockResp() {
        this(ByteString.EMPTY);
    }

    public CFollowAddBlockResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public FollowAddBlockRespBuilder newBuilder() {
        // The builder receives only the unknown fields, since there are no declared fields to
        // copy.
        FollowAddBlockRespBuilder builder = new FollowAddBlockRespBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Any two instances are equal, whatever their unknown fields hold. The constant hashCode
        // below stays consistent with this.
        return other instanceof CFollowAddBlockResp;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace inserts the prefix and the result is always
        // "CFollowAddBlockResp{}".
        return builder.replace(0, 2, "CFollowAddBlockResp{").append('}').toString();
    }
}
