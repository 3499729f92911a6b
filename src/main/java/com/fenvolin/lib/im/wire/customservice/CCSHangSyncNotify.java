/*
 * Holds an immutable message with one uid and two unsigned status numbers, which Wire encodes
 * through ADAPTER under field tags 1 to 3. newBuilder copies the values and the unknown bytes into
 * a CCSHangSyncNotifyBuilder so a changed copy can be built. equals, hashCode and toString all
 * read the same three fields, and the first two also read the unknown bytes.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class CCSHangSyncNotify extends Message<CCSHangSyncNotify, CCSHangSyncNotifyBuilder> {
    public static final ProtoAdapter<CCSHangSyncNotify> ADAPTER = new CCSHangSyncNotifyAdapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;

    public static final Integer DEFAULT_STATE = 0;

    public static final Integer DEFAULT_HANGUP_STATE = 0;

    /**
     * Tag 1 is an unsigned 64-bit varint, so a negative Long goes on the wire as its unsigned
     * two's-complement value. Changing a tag number breaks decoding by any peer that still uses
     * the old number.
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

    public CCSHangSyncNotify(Long uid, Integer state, Integer hangup_state) {
        this(uid, state, hangup_state, ByteString.EMPTY);
    }

    /**
     * Any field may be null, which means absent. Nothing swaps in the DEFAULT_ values.
     */
    public CCSHangSyncNotify(Long uid, Integer state, Integer hangup_state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.state = state;
        this.hangup_state = hangup_state;
    }

    @Override
    public CCSHangSyncNotifyBuilder newBuilder() {
        CCSHangSyncNotifyBuilder builder = new CCSHangSyncNotifyBuilder();
        builder.uid = uid;
        builder.state = state;
        // The builder calls this field hangupState. A rename on either side must keep this copy in
        // step.
        builder.hangupState = hangup_state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CCSHangSyncNotify)) return false;
        CCSHangSyncNotify o = (CCSHangSyncNotify) other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(uid, o.uid)
                && com.squareup.wire.internal.Internal.equals(state, o.state)
                && com.squareup.wire.internal.Internal.equals(hangup_state, o.hangup_state);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field starts at 0 and caches the result. If the mix itself comes
        // out 0, it is recomputed on every call. With unknown-field hash u, uid 3, state 1 and
        // hangup_state 2, the result is ((u*37+3)*37+1)*37+2 = u*50653+4146, wrapping on int
        // overflow.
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
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (state != null) builder.append(", state=").append(state);
        if (hangup_state != null) builder.append(", hangup_state=").append(hangup_state);
        return builder.replace(0, 2, "CCSHangSyncNotify{").append('}').toString();
    }
}
