package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Pushed when the server ends this session.
 */
public final class CUserKickoutNotify extends Message<CUserKickoutNotify, CUserKickoutNotify.Builder> {
    public static final ProtoAdapter<CUserKickoutNotify> ADAPTER = new CUserKickoutNotifyAdapter();

    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.user.KickoutReason#ADAPTER"
    )
    public final KickoutReason reason;

    public CUserKickoutNotify(KickoutReason reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reason = reason;
    }

    @Override
    public CUserKickoutNotify.Builder newBuilder() {
        CUserKickoutNotify.Builder builder = new CUserKickoutNotify.Builder();
        builder.reason = reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reason != null) builder.append(", reason=").append(reason);
        return builder.replace(0, Math.min(2, builder.length()), "CUserKickoutNotify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CUserKickoutNotify, CUserKickoutNotify.Builder> {
        public KickoutReason reason;

        public Builder reason(KickoutReason reason) {
            this.reason = reason;
        return this;
    }

        @Override
    public CUserKickoutNotify build() {
        return new CUserKickoutNotify(reason, buildUnknownFields());
    }
    }
}
