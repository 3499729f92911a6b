/*
 * Immutable response carrying one optional unsigned 64-bit uid. A nested Builder is used both by
 * newBuilder, which copies uid and the kept unknown bytes, and by the adapter's decode; the static
 * ADAPTER handles encoding.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * The IM uid that an outside user id maps to.
 */
public final class CUserExchangeUIDResp extends Message<CUserExchangeUIDResp, CUserExchangeUIDResp.Builder> {
    /**
     * Handed to the superclass in the constructor, so every instance encodes through this adapter.
     */
    public static final ProtoAdapter<CUserExchangeUIDResp> ADAPTER = new CUserExchangeUIDRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    public CUserExchangeUIDResp(Long uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
    }

    @Override
    public CUserExchangeUIDResp.Builder newBuilder() {
        CUserExchangeUIDResp.Builder builder = new CUserExchangeUIDResp.Builder();
        builder.uid = uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        // uid 42 prints as CUserExchangeUIDResp{uid=42}; with uid null, min(2, 0) is 0 and the
        // prefix is inserted, giving CUserExchangeUIDResp{}.
        return builder.replace(0, Math.min(2, builder.length()), "CUserExchangeUIDResp{").append('}').toString();
    }

    /**
     * The uid field is public so decode can set it directly; build wraps it with the unknown
     * fields gathered on the builder.
     */
    public static final class Builder extends Message.Builder<CUserExchangeUIDResp, CUserExchangeUIDResp.Builder> {
        public Long uid;

        public Builder uid(Long uid) {
            this.uid = uid;
        return this;
    }

        @Override
    public CUserExchangeUIDResp build() {
        // A uid never set reaches the message as null and is then omitted when encoded.
        return new CUserExchangeUIDResp(uid, buildUnknownFields());
    }
    }
}
