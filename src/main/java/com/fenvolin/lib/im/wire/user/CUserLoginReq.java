/*
 * Immutable login request with five optional fields: account and ticket strings, an account kind
 * enum, a device description string and raw info bytes. Only non-null fields reach the wire.
 * newBuilder copies all five and the kept unknown bytes into a CUserLoginReqBuilder, and the
 * shared ADAPTER does the encoding.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Login request: account (uid) and ticket (token), or an opaque info payload.
 */
public final class CUserLoginReq extends Message<CUserLoginReq, CUserLoginReqBuilder> {
    /**
     * Passed to the superclass by the constructor, so every instance encodes through this adapter.
     */
    public static final ProtoAdapter<CUserLoginReq> ADAPTER = new CUserLoginReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String account;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ticket;

    /**
     * Written as the enum's number through EConstPBUserTypes.ADAPTER, so PB_USER_TYPE_SELLER goes
     * out as 2.
     */
    @WireField(
            tag = 3,
            adapter = "com.fenvolin.lib.im.wire.user.EConstPBUserTypes#ADAPTER"
    )
    public final EConstPBUserTypes user_type;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String device_info;

    /**
     * Carried as opaque bytes; the adapter writes them length-prefixed and does not look inside.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString info;

    public CUserLoginReq(String account, String ticket, EConstPBUserTypes user_type, String device_info, ByteString info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.account = account;
        this.ticket = ticket;
        this.user_type = user_type;
        this.device_info = device_info;
        this.info = info;
    }

    @Override
    public CUserLoginReqBuilder newBuilder() {
        CUserLoginReqBuilder builder = new CUserLoginReqBuilder();
        builder.account = account;
        builder.ticket = ticket;
        builder.userType = user_type;
        builder.deviceInfo = device_info;
        builder.info = info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (account != null) builder.append(", account=").append(account);
        if (ticket != null) builder.append(", ticket=").append(ticket);
        if (user_type != null) builder.append(", user_type=").append(user_type);
        if (device_info != null) builder.append(", device_info=").append(device_info);
        if (info != null) builder.append(", info=").append(info);
        // Present fields are joined with ", " and the first two characters become the prefix:
        // account a and user_type PB_USER_TYPE_BUYERS give CUserLoginReq{account=a,
        // user_type=PB_USER_TYPE_BUYERS}, and nothing set gives CUserLoginReq{}.
        return builder.replace(0, Math.min(2, builder.length()), "CUserLoginReq{").append('}').toString();
    }
}
