/*
 * Immutable Wire message carrying uid and msg_id as unsigned 64-bit values and msg_media_type and
 * msg_status as unsigned 32-bit values, encoded by the adapter in ADAPTER. newBuilder copies it
 * into a CMsgSetStatusReqBuilder. equals, hashCode and toString each take the four fields in tag
 * order after the unknown fields.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CMsgSetStatusReq extends Message<CMsgSetStatusReq, CMsgSetStatusReqBuilder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<CMsgSetStatusReq> ADAPTER = new CMsgSetStatusReqAdapter();
    /**
     * The constructors do not substitute these zero defaults, so null arguments stay null.
     */
    public static final Long DEFAULT_UID = Long.valueOf(0L);
    public static final Long DEFAULT_MSG_ID = Long.valueOf(0L);
    public static final Integer DEFAULT_MSG_MEDIA_TYPE = Integer.valueOf(0);
    public static final Integer DEFAULT_MSG_STATUS = Integer.valueOf(0);
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long msg_id;
    /**
     * This is stored as a plain UINT32 Integer rather than an enum, so any number passes through
     * unchanged, and values above Integer.MAX_VALUE read back as negative.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 3)
    public final Integer msg_media_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 4)
    public final Integer msg_status;

    public CMsgSetStatusReq(final Long uid, final Long msg_id, final Integer msg_media_type, final Integer msg_status) {
        this(uid, msg_id, msg_media_type, msg_status, ByteString.EMPTY);
    }

    /**
     * Unknown fields passed here are kept by the base Message and take part in equals and
     * hashCode, so two messages with the same four fields but different unknown bytes are not
     * equal.
     */
    public CMsgSetStatusReq(final Long uid, final Long msg_id, final Integer msg_media_type, final Integer msg_status, final ByteString unknownFields) {
        super(CMsgSetStatusReq.ADAPTER, unknownFields);
        this.uid = uid;
        this.msg_id = msg_id;
        this.msg_media_type = msg_media_type;
        this.msg_status = msg_status;
    }

    @Override
    public CMsgSetStatusReqBuilder newBuilder() {
        final CMsgSetStatusReqBuilder builder = new CMsgSetStatusReqBuilder();
        builder.uid = this.uid;
        builder.msg_id = this.msg_id;
        builder.msg_media_type = this.msg_media_type;
        builder.msg_status = this.msg_status;
        // Without this copy, rebuilding from the builder would drop the unknown fields, and the
        // rebuilt message would no longer equal this one.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CMsgSetStatusReq)) {
            return false;
        }
        final CMsgSetStatusReq o = (CMsgSetStatusReq)other;
        // Internal.equals treats two nulls as equal, so an unset field matches only another unset
        // field.
        return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.uid, o.uid) && Internal.equals(this.msg_id, o.msg_id) && Internal.equals(this.msg_media_type, o.msg_media_type) && Internal.equals(this.msg_status, o.msg_status);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // A computed hash of 0 cannot be told apart from not cached, so it is recomputed on each
        // call. Every field counts, and a null contributes 0 after the multiply by 37.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + ((this.uid != null) ? this.uid.hashCode() : 0);
            result = result * 37 + ((this.msg_id != null) ? this.msg_id.hashCode() : 0);
            result = result * 37 + ((this.msg_media_type != null) ? this.msg_media_type.hashCode() : 0);
            result = result * 37 + ((this.msg_status != null) ? this.msg_status.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        if (this.uid != null) {
            builder.append(", uid=").append(this.uid);
        }
        if (this.msg_id != null) {
            builder.append(", msg_id=").append(this.msg_id);
        }
        if (this.msg_media_type != null) {
            builder.append(", msg_media_type=").append(this.msg_media_type);
        }
        if (this.msg_status != null) {
            builder.append(", msg_status=").append(this.msg_status);
        }
        // With uid=1 and msg_status=2 the builder holds ", uid=1, msg_status=2", and replacing its
        // first two characters gives CMsgSetStatusReq{uid=1, msg_status=2}.
        return builder.replace(0, 2, "CMsgSetStatusReq{").append('}').toString();
    }
}
