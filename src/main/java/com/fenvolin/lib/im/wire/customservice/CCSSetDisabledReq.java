/*
 * Carries a uid and a state number as an immutable Wire message, encoded and decoded by ADAPTER.
 * newBuilder returns a builder with the current values and unknown bytes already copied. Equality,
 * hashing and text output use the same two fields, and equality and hashing also use the unknown
 * bytes.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import okio.ByteString;

public final class CCSSetDisabledReq extends Message<CCSSetDisabledReq, CCSSetDisabledReqBuilder> {
    public static final ProtoAdapter<CCSSetDisabledReq> ADAPTER = new CCSSetDisabledReqAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * These are zero defaults for the two fields. The constructors keep a null as null rather than
     * using them.
     */
    public static final Long DEFAULT_UID = 0L;

    public static final Integer DEFAULT_STATE = 0;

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

    public CCSSetDisabledReq(Long uid, Integer state) {
        this(uid, state, ByteString.EMPTY);
    }

    public CCSSetDisabledReq(Long uid, Integer state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.state = state;
    }

    @Override
    public CCSSetDisabledReqBuilder newBuilder() {
        CCSSetDisabledReqBuilder builder = new CCSSetDisabledReqBuilder();
        builder.uid = uid;
        builder.state = state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CCSSetDisabledReq)) return false;
        CCSSetDisabledReq o = (CCSSetDisabledReq) other;
        // Unknown bytes count too, so two requests with the same uid and state but different extra
        // bytes are not equal. A null field equals only a null field.
        return com.squareup.wire.internal.Internal.equals(unknownFields(), o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(uid, o.uid)
                && com.squareup.wire.internal.Internal.equals(state, o.state);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is written with a leading comma and space. replace(0, 2, ...) then
        // swaps those first two characters for the class header: uid 7 with no state gives ",
        // uid=7" and then "CCSSetDisabledReq{uid=7}". With both fields null the buffer is empty,
        // replace clamps its end, and the text is "CCSSetDisabledReq{}".
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (state != null) builder.append(", state=").append(state);
        return builder.replace(0, 2, "CCSSetDisabledReq{").append('}').toString();
    }
}
