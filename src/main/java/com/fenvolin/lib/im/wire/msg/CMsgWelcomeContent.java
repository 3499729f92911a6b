/*
 * Immutable Wire message with nine fields tagged 1 to 9: an unsigned type, two uids, two sid
 * strings, a time, a msgid, an unsigned msg_type and an opaque msg_data byte payload. The adapter
 * in ADAPTER encodes and decodes it, and newBuilder copies it into a CMsgWelcomeContentBuilder.
 * equals, hashCode and toString each walk the nine fields in tag order after the unknown fields.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CMsgWelcomeContent extends Message<CMsgWelcomeContent, CMsgWelcomeContentBuilder> {
    /**
     * ADAPTER and the non-String defaults are declared without values and assigned in the static
     * block at the end of the class, while the two String defaults are compile-time constants set
     * in place.
     */
    public static final ProtoAdapter<CMsgWelcomeContent> ADAPTER;
    public static final Integer DEFAULT_TYPE;
    public static final Long DEFAULT_FROM_UID;
    public static final Long DEFAULT_TO_UID;
    public static final String DEFAULT_FROM_SID = "";
    public static final String DEFAULT_TO_SID = "";
    public static final Long DEFAULT_TIME;
    public static final Long DEFAULT_MSGID;
    public static final Integer DEFAULT_MSG_TYPE;
    public static final ByteString DEFAULT_MSG_DATA;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 1)
    public final Integer type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long from_uid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long to_uid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String from_sid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String to_sid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 6)
    public final Long time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 7)
    public final Long msgid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 8)
    public final Integer msg_type;
    /**
     * This payload is carried as a ByteString and is only compared, hashed and printed here;
     * toString appends the ByteString's own text form rather than decoding the bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", tag = 9)
    public final ByteString msg_data;
    private static final long serialVersionUID = 0L;

    /**
     * Arguments follow tag order, with type first and msg_data last. Several neighbours share a
     * type (from_uid and to_uid, from_sid and to_sid, time and msgid), so swapped arguments still
     * compile.
     */
    public CMsgWelcomeContent(final Integer type, final Long from_uid, final Long to_uid, final String from_sid, final String to_sid, final Long time, final Long msgid, final Integer msg_type, final ByteString msg_data) {
        this(type, from_uid, to_uid, from_sid, to_sid, time, msgid, msg_type, msg_data, ByteString.EMPTY);
    }

    public CMsgWelcomeContent(final Integer type, final Long from_uid, final Long to_uid, final String from_sid, final String to_sid, final Long time, final Long msgid, final Integer msg_type, final ByteString msg_data, final ByteString unknownFields) {
        super(CMsgWelcomeContent.ADAPTER, unknownFields);
        this.type = type;
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.from_sid = from_sid;
        this.to_sid = to_sid;
        this.time = time;
        this.msgid = msgid;
        this.msg_type = msg_type;
        this.msg_data = msg_data;
    }

    @Override
    public CMsgWelcomeContentBuilder newBuilder() {
        final CMsgWelcomeContentBuilder builder = new CMsgWelcomeContentBuilder();
        builder.type = this.type;
        builder.from_uid = this.from_uid;
        builder.to_uid = this.to_uid;
        builder.from_sid = this.from_sid;
        builder.to_sid = this.to_sid;
        builder.time = this.time;
        builder.msgid = this.msgid;
        builder.msg_type = this.msg_type;
        builder.msg_data = this.msg_data;
        // Copying the unknown fields last lets the builder reproduce an equal message, including
        // bytes for tags this class does not declare.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CMsgWelcomeContent)) {
            return false;
        }
        final CMsgWelcomeContent o = (CMsgWelcomeContent)other;
        // Each field is compared null-safely through Internal.equals, and msg_data is compared by
        // byte contents through ByteString.equals.
        return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.type, o.type) && Internal.equals(this.from_uid, o.from_uid) && Internal.equals(this.to_uid, o.to_uid) && Internal.equals(this.from_sid, o.from_sid) && Internal.equals(this.to_sid, o.to_sid) && Internal.equals(this.time, o.time) && Internal.equals(this.msgid, o.msgid) && Internal.equals(this.msg_type, o.msg_type) && Internal.equals(this.msg_data, o.msg_data);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero means not computed, so a hash that happens to be 0 is redone on each call. Field
        // order matters, since each step multiplies the running value by 37 before adding the next
        // field's hash.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + ((this.type != null) ? this.type.hashCode() : 0);
            result = result * 37 + ((this.from_uid != null) ? this.from_uid.hashCode() : 0);
            result = result * 37 + ((this.to_uid != null) ? this.to_uid.hashCode() : 0);
            result = result * 37 + ((this.from_sid != null) ? this.from_sid.hashCode() : 0);
            result = result * 37 + ((this.to_sid != null) ? this.to_sid.hashCode() : 0);
            result = result * 37 + ((this.time != null) ? this.time.hashCode() : 0);
            result = result * 37 + ((this.msgid != null) ? this.msgid.hashCode() : 0);
            result = result * 37 + ((this.msg_type != null) ? this.msg_type.hashCode() : 0);
            result = result * 37 + ((this.msg_data != null) ? this.msg_data.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        if (this.type != null) {
            builder.append(", type=").append(this.type);
        }
        if (this.from_uid != null) {
            builder.append(", from_uid=").append(this.from_uid);
        }
        if (this.to_uid != null) {
            builder.append(", to_uid=").append(this.to_uid);
        }
        if (this.from_sid != null) {
            // Strings are appended raw, without quotes, as in from_sid=abc.
            builder.append(", from_sid=").append(this.from_sid);
        }
        if (this.to_sid != null) {
            builder.append(", to_sid=").append(this.to_sid);
        }
        if (this.time != null) {
            builder.append(", time=").append(this.time);
        }
        if (this.msgid != null) {
            builder.append(", msgid=").append(this.msgid);
        }
        if (this.msg_type != null) {
            builder.append(", msg_type=").append(this.msg_type);
        }
        if (this.msg_data != null) {
            builder.append(", msg_data=").append(this.msg_data);
        }
        // For type=1 and msgid=9 the builder holds ", type=1, msgid=9", and the replace turns the
        // leading ", " into the prefix, giving CMsgWelcomeContent{type=1, msgid=9}. With all
        // fields null the result is CMsgWelcomeContent{}.
        return builder.replace(0, 2, "CMsgWelcomeContent{").append('}').toString();
    }

    static {
        // This must run before any instance is built, because the constructor hands ADAPTER to
        // super.
        ADAPTER = new WelcomeContentAdapter();
        // Autoboxing turns these literals into Integer and Long objects. The Integer defaults take
        // int literals and the Long ones take 0L, since a bare 0 cannot box to Long.
        DEFAULT_TYPE = 0;
        DEFAULT_FROM_UID = 0L;
        DEFAULT_TO_UID = 0L;
        DEFAULT_TIME = 0L;
        DEFAULT_MSGID = 0L;
        DEFAULT_MSG_TYPE = 0;
        // Like the other defaults, this is not applied by the constructors, so a null msg_data
        // stays null.
        DEFAULT_MSG_DATA = ByteString.EMPTY;
    }
}
