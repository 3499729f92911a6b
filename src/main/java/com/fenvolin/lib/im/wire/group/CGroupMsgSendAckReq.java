/*
 * Carries a group id and a message id as an immutable Wire message, both null when absent. Values
 * reach it through GroupMsgSendAckReqBuilder, which newBuilder() loads and the adapter's decode
 * fills, and ADAPTER handles encoding.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Acks a received group message.
 */
public final class CGroupMsgSendAckReq extends Message<CGroupMsgSendAckReq, GroupMsgSendAckReqBuilder> {
    public static final ProtoAdapter<CGroupMsgSendAckReq> ADAPTER = new CGroupMsgSendAckReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    public CGroupMsgSendAckReq(Long gid, Long msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.msgid = msgid;
    }

    @Override
    public GroupMsgSendAckReqBuilder newBuilder() {
        GroupMsgSendAckReqBuilder builder = new GroupMsgSendAckReqBuilder();
        builder.gid = gid;
        builder.msgid = msgid;
        // Carrying the unknown fields over keeps undeclared tags through an edit and rebuild.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        // With only msgid 3 set this gives CGroupMsgSendAckReq{msgid=3}; with neither field set,
        // CGroupMsgSendAckReq{}.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupMsgSendAckReq{").append('}').toString();
    }
}
