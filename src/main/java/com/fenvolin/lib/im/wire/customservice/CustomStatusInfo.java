/*
 * Holds a uid and two unsigned status numbers as an immutable Wire message on tags 1 to 3, encoded
 * by ADAPTER. Its layout matches CCSHangSyncNotify and CCSSetStatusReq field for field. Each class
 * is its own type, though, so equals never matches across them.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class CustomStatusInfo extends Message<CustomStatusInfo, CustomStatusInfoBuilder> {
    public static final ProtoAdapter<CustomStatusInfo> ADAPTER = new CustomStatusInfoAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * These are zero defaults. The constructors store a field passed as null as null instead of
     * using them.
     */
    public static final Long DEFAULT_UID = 0L;

    public static final Integer DEFAULT_STATE = 0;

    public static final Integer DEFAULT_HANGUP_STATE = 0;

    /**
     * uid is unsigned 64-bit on the wire, so a Long read back may be negative when the top bit is
     * set.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer state;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer hangup_state;

    public CustomStatusInfo(Long uid, Integer state, Integer hangup_state) {
        this(uid, state, hangup_state, ByteString.EMPTY);
    }

    /**
     * Passes the adapter and the unknown bytes to Message, which stores them and returns the bytes
     * from unknownFields().
     */
    public CustomStatusInfo(Long uid, Integer state, Integer hangup_state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.state = state;
        this.hangup_state = hangup_state;
    }

    @Override
    public CustomStatusInfoBuilder newBuilder() {
        CustomStatusInfoBuilder builder = new CustomStatusInfoBuilder();
        builder.uid = uid;
        builder.state = state;
        // Unlike CCSHangSyncNotifyBuilder, this builder names the field hangup_state.
        builder.hangup_state = hangup_state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CustomStatusInfo)) return false;
        CustomStatusInfo o = (CustomStatusInfo) other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(uid, o.uid)
                && com.squareup.wire.internal.Internal.equals(state, o.state)
                && com.squareup.wire.internal.Internal.equals(hangup_state, o.hangup_state);
    }

    @Override
    public int hashCode() {
        // The result is cached after the first nonzero value, and the message is immutable, so the
        // cache cannot go stale. With unknown-field hash u, uid 2, null state and hangup_state 2,
        // the steps give ((u*37+2)*37+0)*37+2 = u*50653+2740.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            result = result * 37 + (hangup_state != null ? hangup_state.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // If every field is null the buffer is empty and replace still works, giving
        // "CustomStatusInfo{}".
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (state != null) builder.append(", state=").append(state);
        if (hangup_state != null) builder.append(", hangup_state=").append(hangup_state);
        return builder.replace(0, 2, "CustomStatusInfo{").append('}').toString();
    }
}
