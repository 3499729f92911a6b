/*
 * Carries no fields of its own: the seat-change answer is just the message, with anything the
 * server sends kept as unknown fields.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Answer to a seat change.
 */
public final class CCSChangeServiceResp extends Message<CCSChangeServiceResp, CCSChangeServiceRespBuilder> {
    public static final ProtoAdapter<CCSChangeServiceResp> ADAPTER = new CCSChangeServiceRespAdapter();

    public CCSChangeServiceResp(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CCSChangeServiceRespBuilder newBuilder() {
        // Only unknown fields are there to copy.
        CCSChangeServiceRespBuilder builder = new CCSChangeServiceRespBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty here, so Math.min gives 0, nothing is replaced, and the
        // result is always CCSChangeServiceResp{}.
        return builder.replace(0, Math.min(2, builder.length()), "CCSChangeServiceResp{").append('}').toString();
    }
}
