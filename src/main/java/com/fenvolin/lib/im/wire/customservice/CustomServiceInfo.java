/*
 * Describes one record as an immutable Wire message: a numeric uid, four text fields and two
 * unsigned status numbers on tags 1 to 7, serialized by ADAPTER. newBuilder returns a
 * CustomServiceInfoBuilder preloaded with every field and the unknown bytes, so a changed copy can
 * be built. equals, hashCode and toString each walk the seven fields in tag order, and the first
 * two start with the unknown bytes.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class CustomServiceInfo extends Message<CustomServiceInfo, CustomServiceInfoBuilder> {
    public static final ProtoAdapter<CustomServiceInfo> ADAPTER = new CustomServiceInfoAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults are zero for numbers and empty for strings. The constructors do not apply them, so
     * an unset field stays null.
     */
    public static final Long DEFAULT_UID = 0L;

    public static final String DEFAULT_SID = "";

    public static final String DEFAULT_ACCOUNT_ID = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_HEADIMG = "";

    public static final Integer DEFAULT_STATE = 0;

    public static final Integer DEFAULT_HANGUP_STATE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    /**
     * Strings go on the wire as length-delimited UTF-8 bytes.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String account_id;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String headimg;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer state;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer hangup_state;

    public CustomServiceInfo(Long uid, String sid, String account_id, String name, String headimg, Integer state, Integer hangup_state) {
        this(uid, sid, account_id, name, headimg, state, hangup_state, ByteString.EMPTY);
    }

    /**
     * All seven values may be null and are stored as passed. The unknown bytes go to the
     * superclass and come back from unknownFields().
     */
    public CustomServiceInfo(Long uid, String sid, String account_id, String name, String headimg, Integer state, Integer hangup_state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.sid = sid;
        this.account_id = account_id;
        this.name = name;
        this.headimg = headimg;
        this.state = state;
        this.hangup_state = hangup_state;
    }

    @Override
    public CustomServiceInfoBuilder newBuilder() {
        // The builder gets the same String and boxed number instances. These types are immutable,
        // so later edits on the builder replace references and never change this message.
        CustomServiceInfoBuilder builder = new CustomServiceInfoBuilder();
        builder.uid = uid;
        builder.sid = sid;
        builder.account_id = account_id;
        builder.name = name;
        builder.headimg = headimg;
        builder.state = state;
        builder.hangup_state = hangup_state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CustomServiceInfo)) return false;
        CustomServiceInfo o = (CustomServiceInfo) other;
        // The unknown bytes are compared first, then the fields in tag order. The && chain stops
        // at the first mismatch, and two nulls in the same slot count as equal.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(uid, o.uid)
                && com.squareup.wire.internal.Internal.equals(sid, o.sid)
                && com.squareup.wire.internal.Internal.equals(account_id, o.account_id)
                && com.squareup.wire.internal.Internal.equals(name, o.name)
                && com.squareup.wire.internal.Internal.equals(headimg, o.headimg)
                && com.squareup.wire.internal.Internal.equals(state, o.state)
                && com.squareup.wire.internal.Internal.equals(hangup_state, o.hangup_state);
    }

    @Override
    public int hashCode() {
        // Seven multiply-by-37 steps follow the unknown-field hash. With hash u and only uid 1
        // set, the result is (u*37+1)*37^6, wrapping on int overflow. A result of 0 is never kept
        // as cached, so it is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            result = result * 37 + (account_id != null ? account_id.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (headimg != null ? headimg.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + (hangup_state != null ? hangup_state.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Null fields are skipped entirely. With only name "x" and state 1 set, the buffer holds
        // ", name=x, state=1" before replace turns the first two characters into the header,
        // giving "CustomServiceInfo{name=x, state=1}". Strings are printed as-is, without quotes.
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (sid != null) builder.append(", sid=").append(sid);
        if (account_id != null) builder.append(", account_id=").append(account_id);
        if (name != null) builder.append(", name=").append(name);
        if (headimg != null) builder.append(", headimg=").append(headimg);
        if (state != null) builder.append(", state=").append(state);
        if (hangup_state != null) builder.append(", hangup_state=").append(hangup_state);
        return builder.replace(0, 2, "CustomServiceInfo{").append('}').toString();
    }
}
