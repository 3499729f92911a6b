/*
 * Carries no known fields, only unknown ones, as a Wire message encoded by its ADAPTER. newBuilder
 * hands the unknown bytes to a fresh builder, so they survive a rebuild.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Asks the official accounts the user follows.
 */
public final class COfficialGetContactListReq extends Message<COfficialGetContactListReq, GetOfficialContactListReqBuilder> {
    public static final ProtoAdapter<COfficialGetContactListReq> ADAPTER = new COfficialGetContactListReqAdapter();

    public COfficialGetContactListReq(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public GetOfficialContactListReqBuilder newBuilder() {
        GetOfficialContactListReqBuilder builder = new GetOfficialContactListReqBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty here, so min(2, 0) is 0 and the name is inserted, always
        // giving COfficialGetContactListReq{}.
        return builder.replace(0, Math.min(2, builder.length()), "COfficialGetContactListReq{").append('}').toString();
    }
}
