/*
 * Request message with no fields of its own: ADAPTER encodes and decodes it, and anything it
 * carries travels only as unknown fields, which newBuilder hands on so that a rebuilt copy keeps
 * them.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Asks the seats of the shop.
 */
public final class CCSGetServiceListReq extends Message<CCSGetServiceListReq, CCSGetServiceListReqBuilder> {
    public static final ProtoAdapter<CCSGetServiceListReq> ADAPTER = new CCSGetServiceListReqAdapter();

    public CCSGetServiceListReq(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CCSGetServiceListReqBuilder newBuilder() {
        CCSGetServiceListReqBuilder builder = new CCSGetServiceListReqBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is appended, so the builder is empty and replace(0, 0, ...) simply inserts the
        // prefix, giving "CCSGetServiceListReq{}" every time.
        return builder.replace(0, Math.min(2, builder.length()), "CCSGetServiceListReq{").append('}').toString();
    }
}
