/*
 * Holds the seat-change push as an immutable Wire message with a single optional UINT64
 * change_uid, encoded by CCSChangeServiceSyncNotifyAdapter; newBuilder copies it and its unknown
 * fields into a CCSChangeServiceSyncNotifyBuilder.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Pushed to a seat when a buyer is moved to it.
 */
public final class CCSChangeServiceSyncNotify extends Message<CCSChangeServiceSyncNotify, CCSChangeServiceSyncNotifyBuilder> {
    public static final ProtoAdapter<CCSChangeServiceSyncNotify> ADAPTER = new CCSChangeServiceSyncNotifyAdapter();

    /**
     * A Long that is null when the push left the id out.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long change_uid;

    public CCSChangeServiceSyncNotify(Long change_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.change_uid = change_uid;
    }

    @Override
    public CCSChangeServiceSyncNotifyBuilder newBuilder() {
        CCSChangeServiceSyncNotifyBuilder builder = new CCSChangeServiceSyncNotifyBuilder();
        // Unlike the other builders here, this one keeps the wire name change_uid for its field.
        builder.change_uid = change_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (change_uid != null) builder.append(", change_uid=").append(change_uid);
        // With change_uid 7 the result is CCSChangeServiceSyncNotify{change_uid=7}; without it,
        // CCSChangeServiceSyncNotify{}.
        return builder.replace(0, Math.min(2, builder.length()), "CCSChangeServiceSyncNotify{").append('}').toString();
    }
}
