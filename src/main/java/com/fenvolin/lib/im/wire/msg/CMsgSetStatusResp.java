/*
 * Immutable Wire message with no declared fields, so its whole state is the unknown fields it was
 * built with. equals and hashCode compare and hash only those bytes, and newBuilder carries them
 * into a CMsgSetStatusRespBuilder.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

public final class CMsgSetStatusResp extends Message<CMsgSetStatusResp, CMsgSetStatusRespBuilder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<CMsgSetStatusResp> ADAPTER = new CMsgSetStatusRespAdapter();

    public CMsgSetStatusResp() {
        this(ByteString.EMPTY);
    }

    public CMsgSetStatusResp(final ByteString unknownFields) {
        super(CMsgSetStatusResp.ADAPTER, unknownFields);
    }

    @Override
    public CMsgSetStatusRespBuilder newBuilder() {
        final CMsgSetStatusRespBuilder builder = new CMsgSetStatusRespBuilder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof CMsgSetStatusResp
                && this.unknownFields().equals(((CMsgSetStatusResp) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // This hash is not cached; it defers to the unknown-field bytes on each call.
        return this.unknownFields().hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // The builder is always empty, so replace clamps its end to 0 and the result is always
        // CMsgSetStatusResp{}.
        return builder.replace(0, 2, "CMsgSetStatusResp{").append('}').toString();
    }
}
