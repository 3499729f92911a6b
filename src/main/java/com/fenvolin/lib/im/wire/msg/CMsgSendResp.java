/*
 * Immutable Wire message with three unsigned 64-bit fields, encoded and decoded by the adapter
 * held in ADAPTER. newBuilder copies an instance into a CMsgSendRespBuilder for editing and
 * rebuilding. equals, hashCode and toString all cover the same three fields plus any unknown
 * fields stored with the message.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CMsgSendResp extends Message<CMsgSendResp, CMsgSendRespBuilder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<CMsgSendResp> ADAPTER = new CMsgSendRespAdapter();
    /**
     * The constructors do not apply these zero defaults, so a null argument stays null.
     */
    public static final Long DEFAULT_TIME = Long.valueOf(0L);
    public static final Long DEFAULT_MSGID = Long.valueOf(0L);
    public static final Long DEFAULT_SERV_MSGID = Long.valueOf(0L);
    /**
     * UINT64 is read into a signed Long, so a wire value above Long.MAX_VALUE, such as 2^63, shows
     * up here as Long.MIN_VALUE.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long msgid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long serv_msgid;

    public CMsgSendResp(final Long time, final Long msgid, final Long serv_msgid) {
        this(time, msgid, serv_msgid, ByteString.EMPTY);
    }

    public CMsgSendResp(final Long time, final Long msgid, final Long serv_msgid, final ByteString unknownFields) {
        super(CMsgSendResp.ADAPTER, unknownFields);
        this.time = time;
        this.msgid = msgid;
        this.serv_msgid = serv_msgid;
    }

    @Override
    public CMsgSendRespBuilder newBuilder() {
        final CMsgSendRespBuilder builder = new CMsgSendRespBuilder();
        builder.time = this.time;
        builder.msgid = this.msgid;
        builder.serv_msgid = this.serv_msgid;
        // Carrying the unknown fields over lets build on this builder produce a message equal to
        // this one.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CMsgSendResp)) {
            return false;
        }
        final CMsgSendResp o = (CMsgSendResp)other;
        return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.time, o.time) && Internal.equals(this.msgid, o.msgid) && Internal.equals(this.serv_msgid, o.serv_msgid);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // The result is cached in the inherited hashCode field, and 0 doubles as not yet computed,
        // so a message whose hash works out to 0 is rehashed on every call.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + ((this.time != null) ? this.time.hashCode() : 0);
            result = result * 37 + ((this.msgid != null) ? this.msgid.hashCode() : 0);
            result = result * 37 + ((this.serv_msgid != null) ? this.serv_msgid.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        if (this.time != null) {
            builder.append(", time=").append(this.time);
        }
        if (this.msgid != null) {
            builder.append(", msgid=").append(this.msgid);
        }
        if (this.serv_msgid != null) {
            builder.append(", serv_msgid=").append(this.serv_msgid);
        }
        // Each present field adds a leading ", " that the replace swaps for the prefix, so time=5,
        // msgid=7 gives CMsgSendResp{time=5, msgid=7}. With all fields null, the empty builder
        // clamps the replace and yields CMsgSendResp{}.
        return builder.replace(0, 2, "CMsgSendResp{").append('}').toString();
    }
}
