/*
 * Immutable Wire protobuf message carrying two uint64 values: a user id (tag 1) and a last message
 * id (tag 2). It uses the same pattern as the other follow messages: the constructors store the
 * values, ADAPTER does the wire work, and newBuilder copies the fields and unknown fields into a
 * FansInfoBuilder.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CFansInfo extends Message<CFansInfo, FansInfoBuilder> {

    public static final ProtoAdapter<CFansInfo> ADAPTER = new FansInfoAdapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;

    public static final Long DEFAULT_LAST_MSGID = 0L;

    /**
     * Tag 1, UINT64 held in a Long. Values beyond Long.MAX_VALUE appear negative.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    /**
     * Tag 2, also a UINT64 in a Long. The builder copy names it lastMsgid.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long last_msgid;

    public CFansInfo(Long uid, Long last_msgid) {
        this(uid, last_msgid, ByteString.EMPTY);
    }

    /**
     * Stores both ids unchanged, so either one may be null. DEFAULT_UID and DEFAULT_LAST_MSGID are
     * not applied here.
     */
    public CFansInfo(Long uid, Long last_msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.last_msgid = last_msgid;
    }

    @Override
    public FansInfoBuilder newBuilder() {
        FansInfoBuilder builder = new FansInfoBuilder();
        builder.uid = uid;
        builder.lastMsgid = last_msgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CFansInfo)) return false;
        CFansInfo o = (CFansInfo) other;
        // Two instances are equal only when their unknown fields and both ids match. Null equals
        // null.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(uid, o.uid)
                && Internal.equals(last_msgid, o.last_msgid);
    }

    @Override
    public int hashCode() {
        // Cached in the base class field. A hash that evaluates to 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (last_msgid != null ? last_msgid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (last_msgid != null) builder.append(", last_msgid=").append(last_msgid);
        // For uid 5 with last_msgid unset this gives "CFansInfo{uid=5}". With both unset it gives
        // "CFansInfo{}".
        return builder.replace(0, 2, "CFansInfo{").append('}').toString();
    }
}
