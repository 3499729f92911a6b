/*
 * Immutable Wire protobuf message that pairs a blocked user's id (tag 1, uint64) with a name
 * string (tag 2). The shared ADAPTER handed to the base class handles encoding and decoding.
 * newBuilder copies both fields and any unknown fields into a CBlockInfoBuilder, so a rebuilt copy
 * carries the same data.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CBlockInfo extends Message<CBlockInfo, CBlockInfoBuilder> {

    public static final ProtoAdapter<CBlockInfo> ADAPTER = new CBlockInfoAdapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_BLOCK_UID = 0L;

    public static final String DEFAULT_BLOCK_NAME = "";

    /**
     * 屏蔽人uid
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long block_uid;

    /**
     * Tag 2 name string. It may be null: toString then leaves it out and hashCode counts it as 0.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String block_name;

    /**
     * Used for locally built messages, which carry no unknown fields.
     */
    public CBlockInfo(Long block_uid, String block_name) {
        this(block_uid, block_name, ByteString.EMPTY);
    }

    /**
     * Stores both values exactly as given, including null. The DEFAULT_ constants are not
     * substituted here.
     */
    public CBlockInfo(Long block_uid, String block_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.block_uid = block_uid;
        this.block_name = block_name;
    }

    @Override
    public CBlockInfoBuilder newBuilder() {
        CBlockInfoBuilder builder = new CBlockInfoBuilder();
        builder.blockUid = block_uid;
        builder.blockName = block_name;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CBlockInfo)) return false;
        CBlockInfo o = (CBlockInfo) other;
        // Unknown fields are compared first, then each field with a null-safe comparison, so two
        // nulls count as equal.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(block_uid, o.block_uid)
                && Internal.equals(block_name, o.block_name);
    }

    @Override
    public int hashCode() {
        // The result is cached in the base class field. A computed hash of 0 looks the same as
        // "not yet computed", so in that case it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (block_uid != null ? block_uid.hashCode() : 0);
            result = result * 37 + (block_name != null ? block_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (block_uid != null) builder.append(", block_uid=").append(block_uid);
        if (block_name != null) builder.append(", block_name=").append(block_name);
        // Each present field adds a leading ", ", and replace turns the first two characters into
        // the class prefix: ", block_uid=7" becomes "CBlockInfo{block_uid=7}". With no fields set
        // the builder is empty, replace clamps its end to length 0, and the result is
        // "CBlockInfo{}".
        return builder.replace(0, 2, "CBlockInfo{").append('}').toString();
    }
}
