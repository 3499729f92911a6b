/*
 * Immutable server notice with an enum reason and an unsigned 32-bit source type, both optional
 * and omitted when null. The reason is encoded by KickoutReason's own adapter, named in its field
 * annotation and used by the adapter class. newBuilder and the nested Builder move both values and
 * the unknown bytes between message and builder.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Pushed when the server ends this session: why, and the source type of the client that caused it.
 */
public final class CUserKickoutNotify extends Message<CUserKickoutNotify, CUserKickoutNotify.Builder> {
    public static final ProtoAdapter<CUserKickoutNotify> ADAPTER = new CUserKickoutNotifyAdapter();

    /**
     * The annotation names KickoutReason.ADAPTER, the same adapter the adapter class uses for tag
     * 1.
     */
    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.user.KickoutReason#ADAPTER"
    )
    public final KickoutReason reason;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer from_source_type;

    public CUserKickoutNotify(KickoutReason reason, Integer from_source_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reason = reason;
        this.from_source_type = from_source_type;
    }

    @Override
    public CUserKickoutNotify.Builder newBuilder() {
        CUserKickoutNotify.Builder builder = new CUserKickoutNotify.Builder();
        builder.reason = reason;
        builder.fromSourceType = from_source_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reason != null) builder.append(", reason=").append(reason);
        if (from_source_type != null) builder.append(", from_source_type=").append(from_source_type);
        // Each present field adds ", name=value" and the leading two characters become the prefix:
        // from_source_type 3 alone gives CUserKickoutNotify{from_source_type=3}, and nothing set
        // gives CUserKickoutNotify{}.
        return builder.replace(0, Math.min(2, builder.length()), "CUserKickoutNotify{").append('}').toString();
    }

    /**
     * Public fields let decode assign values directly; the setters overwrite one field each and
     * return this builder for chaining.
     */
    public static final class Builder extends Message.Builder<CUserKickoutNotify, CUserKickoutNotify.Builder> {
        public KickoutReason reason;
        public Integer fromSourceType;

        public Builder reason(KickoutReason reason) {
            this.reason = reason;
        return this;
    }

        public Builder fromSourceType(Integer fromSourceType) {
            this.fromSourceType = fromSourceType;
        return this;
    }

        @Override
    public CUserKickoutNotify build() {
        // Either field may still be null here, and a null field is simply left off when the
        // message is encoded.
        return new CUserKickoutNotify(reason, fromSourceType, buildUnknownFields());
    }
    }
}
