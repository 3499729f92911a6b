/*
 * Carries a group id and a nid as an immutable Wire message, both null when absent. Values reach
 * it through GroupNotifyAckReqBuilder, which newBuilder() loads and the adapter's decode fills,
 * and ADAPTER does the encoding.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Acks a group notify.
 */
public final class CGroupNotifyAckReq extends Message<CGroupNotifyAckReq, GroupNotifyAckReqBuilder> {
    public static final ProtoAdapter<CGroupNotifyAckReq> ADAPTER = new CGroupNotifyAckReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long nid;

    public CGroupNotifyAckReq(Long gid, Long nid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.nid = nid;
    }

    @Override
    public GroupNotifyAckReqBuilder newBuilder() {
        GroupNotifyAckReqBuilder builder = new GroupNotifyAckReqBuilder();
        builder.gid = gid;
        builder.nid = nid;
        // Unknown fields are copied too, so tags this class does not declare survive an edit and
        // rebuild.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (nid != null) builder.append(", nid=").append(nid);
        // gid 2 and nid 6 print as CGroupNotifyAckReq{gid=2, nid=6}; a null field is left out.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupNotifyAckReq{").append('}').toString();
    }
}
