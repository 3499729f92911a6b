/*
 * Immutable login answer with four optional fields: an unsigned 64-bit uid, a username, a token
 * string and an unsigned 64-bit suid. Only non-null fields are written. newBuilder and the nested
 * Builder move all four plus the kept unknown bytes between message and builder, and the shared
 * ADAPTER does the encoding.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Login answer: the session uid and name, its token, and the main shop uid of a child account (0 otherwise).
 */
public final class CUserLoginResp extends Message<CUserLoginResp, CUserLoginResp.Builder> {
    /**
     * Handed to the superclass in the constructor, so every instance encodes through it.
     */
    public static final ProtoAdapter<CUserLoginResp> ADAPTER = new CUserLoginRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String username;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String im_token;

    /**
     * A suid of 0 is still sent, because the adapter skips only null; a null suid is absent on the
     * wire and stays null after decoding.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long suid;

    public CUserLoginResp(Long uid, String username, String im_token, Long suid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.username = username;
        this.im_token = im_token;
        this.suid = suid;
    }

    @Override
    public CUserLoginResp.Builder newBuilder() {
        CUserLoginResp.Builder builder = new CUserLoginResp.Builder();
        builder.uid = uid;
        builder.username = username;
        builder.imToken = im_token;
        builder.suid = suid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (username != null) builder.append(", username=").append(username);
        if (im_token != null) builder.append(", im_token=").append(im_token);
        if (suid != null) builder.append(", suid=").append(suid);
        // Present fields are joined with ", " and the first two characters become the prefix: uid
        // 7 and suid 0 give CUserLoginResp{uid=7, suid=0}, and nothing set gives CUserLoginResp{}.
        return builder.replace(0, Math.min(2, builder.length()), "CUserLoginResp{").append('}').toString();
    }

    /**
     * Public fields let decode and newBuilder assign values directly; each setter overwrites one
     * field and returns this builder.
     */
    public static final class Builder extends Message.Builder<CUserLoginResp, CUserLoginResp.Builder> {
        public Long uid;
        public String username;
        public String imToken;
        public Long suid;

        public Builder uid(Long uid) {
            this.uid = uid;
        return this;
    }

        public Builder username(String username) {
            this.username = username;
        return this;
    }

        public Builder imToken(String imToken) {
            this.imToken = imToken;
        return this;
    }

        public Builder suid(Long suid) {
            this.suid = suid;
        return this;
    }

        @Override
    public CUserLoginResp build() {
        // Fields never set stay null and are left off when the message is encoded.
        return new CUserLoginResp(uid, username, imToken, suid, buildUnknownFields());
    }
    }
}
