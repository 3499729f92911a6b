/*
 * Packs a uid with state and hangup_state numbers into an immutable Wire request, written and read
 * by ADAPTER on tags 1, 2 and 3. Callers make changes through newBuilder, which copies every field
 * and the unknown bytes, and then build a new instance. Equality, hashing and toString all follow
 * the three fields, and equality and hashing also follow the unknown bytes.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class CCSSetStatusReq extends Message<CCSSetStatusReq, CCSSetStatusReqBuilder> {
    public static final ProtoAdapter<CCSSetStatusReq> ADAPTER = new CCSSetStatusReqAdapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;

    public static final Integer DEFAULT_STATE = 0;

    public static final Integer DEFAULT_HANGUP_STATE = 0;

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

    /**
     * The value is unsigned 32-bit on the wire but held in a signed Integer, so values above
     * Integer.MAX_VALUE show up as negatives.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer hangup_state;

    public CCSSetStatusReq(Long uid, Integer state, Integer hangup_state) {
        this(uid, state, hangup_state, ByteString.EMPTY);
    }

    /**
     * The unknown bytes go to the superclass and are returned by unknownFields(). newBuilder and
     * equals rely on that.
     */
    public CCSSetStatusReq(Long uid, Integer state, Integer hangup_state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.state = state;
        this.hangup_state = hangup_state;
    }

    @Override
    public CCSSetStatusReqBuilder newBuilder() {
        CCSSetStatusReqBuilder builder = new CCSSetStatusReqBuilder();
        builder.uid = uid;
        builder.state = state;
        builder.hangupState = hangup_state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CCSSetStatusReq)) return false;
        CCSSetStatusReq o = (CCSSetStatusReq) other;
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(uid, o.uid)
                && com.squareup.wire.internal.Internal.equals(state, o.state)
                && com.squareup.wire.internal.Internal.equals(hangup_state, o.hangup_state);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed. With unknown-field hash u, uid 10, state 0
        // and hangup_state 1, the steps give (u*37+10)*37+0, then *37+1, which is u*50653+13691. A
        // null field adds 0 at its step.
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
        return builder.replace(0, 2, "CCSSetStatusReq{").append('}').toString();
    }
}
