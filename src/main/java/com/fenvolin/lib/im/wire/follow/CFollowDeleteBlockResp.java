/*
 * Immutable Wire protobuf response with no declared fields, carrying only unknown fields. Encoding
 * and decoding go through ADAPTER, and newBuilder copies the unknown fields into
 * FollowDeleteBlockRespBuilder.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CFollowDeleteBlockResp extends Message<CFollowDeleteBlockResp, FollowDeleteBlockRespBuilder> {

    public static final ProtoAdapter<CFollowDeleteBlockResp> ADAPTER = new FollowDeleteBlockRespAdapter();

    private static final long serialVersionUID = 0L;

    public CFollowDeleteBlockResp() {
        this(ByteString.EMPTY);
    }

    public CFollowDeleteBlockResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public FollowDeleteBlockRespBuilder newBuilder() {
        // Only the unknown fields need copying, since there are no declared fields.
        FollowDeleteBlockRespBuilder builder = new FollowDeleteBlockRespBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Type is the only test, so instances with different unknown fields still compare equal.
        // The fixed hashCode of 0 agrees with this.
        return other instanceof CFollowDeleteBlockResp;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The empty buffer makes replace a pure insert, so the output is always
        // "CFollowDeleteBlockResp{}".
        return builder.replace(0, 2, "CFollowDeleteBlockResp{").append('}').toString();
    }
}
