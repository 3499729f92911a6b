/*
 * Immutable request holding a list of unsigned 64-bit gids, with the GroupGetInfoReqBuilder
 * returned by newBuilder() as its builder. The list passes through Wire's copy helpers in both
 * directions, so the message and its builder never share one list object.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Asks the info of groups.
 */
public final class CGroupGetInfoReq extends Message<CGroupGetInfoReq, GroupGetInfoReqBuilder> {
    public static final ProtoAdapter<CGroupGetInfoReq> ADAPTER = new CGroupGetInfoReqAdapter();

    /**
     * A repeated field: an empty list means no gids, and order is kept as given.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> gids;

    /**
     * immutableCopyOf rejects a null list or a null element and stores a read-only list.
     */
    public CGroupGetInfoReq(List<Long> gids, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gids = Internal.immutableCopyOf("gids", gids);
    }

    @Override
    public GroupGetInfoReqBuilder newBuilder() {
        GroupGetInfoReqBuilder builder = new GroupGetInfoReqBuilder();
        // The builder gets a mutable copy, so editing it leaves this message's list unchanged.
        builder.gids = Internal.copyOf("gids", gids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // gids is never null after construction, so this always prints, even as "gids=[]".
        if (gids != null) builder.append(", gids=").append(gids);
        return builder.replace(0, Math.min(2, builder.length()), "CGroupGetInfoReq{").append('}').toString();
    }
}
