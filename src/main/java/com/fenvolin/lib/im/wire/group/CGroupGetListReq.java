/*
 * Immutable request with no declared fields, so only unknown fields read from the wire survive in
 * it. The shared ADAPTER encodes and decodes it, and GroupGetListReqBuilder rebuilds it.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Asks the groups of the user.
 */
public final class CGroupGetListReq extends Message<CGroupGetListReq, GroupGetListReqBuilder> {
    public static final ProtoAdapter<CGroupGetListReq> ADAPTER = new CGroupGetListReqAdapter();

    /**
     * Only unknown fields are stored, because the message declares none of its own.
     */
    public CGroupGetListReq(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public GroupGetListReqBuilder newBuilder() {
        GroupGetListReqBuilder builder = new GroupGetListReqBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // The buffer is always empty here, so min(2, 0) is 0 and the result is always
        // "CGroupGetListReq{}".
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, Math.min(2, builder.length()), "CGroupGetListReq{").append('}').toString();
    }
}
