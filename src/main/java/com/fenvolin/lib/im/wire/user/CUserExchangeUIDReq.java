/*
 * Immutable request holding an outside id string and an unsigned 32-bit user type, each optional,
 * with null fields not written. The static ADAPTER does all encoding, and newBuilder copies both
 * fields and the kept unknown bytes into an ExchangeUidReqBuilder so an edited copy can be built.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Asks for the IM uid of an outside user id.
 */
public final class CUserExchangeUIDReq extends Message<CUserExchangeUIDReq, ExchangeUidReqBuilder> {
    /**
     * Passed to the superclass by the constructor, tying every instance to this encoding.
     */
    public static final ProtoAdapter<CUserExchangeUIDReq> ADAPTER = new CUserExchangeUIDReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer user_type;

    public CUserExchangeUIDReq(String id, Integer user_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.user_type = user_type;
    }

    @Override
    public ExchangeUidReqBuilder newBuilder() {
        ExchangeUidReqBuilder builder = new ExchangeUidReqBuilder();
        builder.id = id;
        builder.userType = user_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (user_type != null) builder.append(", user_type=").append(user_type);
        // Each present field adds ", name=value" and the first two characters become the prefix:
        // id a with user_type 2 gives CUserExchangeUIDReq{id=a, user_type=2}, and no fields give
        // CUserExchangeUIDReq{}.
        return builder.replace(0, Math.min(2, builder.length()), "CUserExchangeUIDReq{").append('}').toString();
    }
}
