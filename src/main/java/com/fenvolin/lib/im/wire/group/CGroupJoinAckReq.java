/*
 * Holds an immutable join-answer request with a gid, a from_uid, an ack_type code, a reason and a
 * msg text. CGroupJoinAckReqAdapter encodes and decodes it, and newBuilder copies every field and
 * unknown tag into a GroupJoinAckReqBuilder.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Owner answer to a join request.
 */
public final class CGroupJoinAckReq extends Message<CGroupJoinAckReq, GroupJoinAckReqBuilder> {
    public static final ProtoAdapter<CGroupJoinAckReq> ADAPTER = new CGroupJoinAckReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    /**
     * ack_type is a UINT32 carried in a signed Integer, so a wire value above Integer.MAX_VALUE
     * reads as negative.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer ack_type;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg;

    /**
     * The five nullable values come in tag order. reason and msg are both String, so passing them
     * swapped still compiles.
     */
    public CGroupJoinAckReq(Long gid, Long from_uid, Integer ack_type, String reason, String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.from_uid = from_uid;
        this.ack_type = ack_type;
        this.reason = reason;
        this.msg = msg;
    }

    @Override
    public GroupJoinAckReqBuilder newBuilder() {
        // The builder receives the fields directly; fromUid and ackType are its names for from_uid
        // and ack_type.
        GroupJoinAckReqBuilder builder = new GroupJoinAckReqBuilder();
        builder.gid = gid;
        builder.fromUid = from_uid;
        builder.ackType = ack_type;
        builder.reason = reason;
        builder.msg = msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (ack_type != null) builder.append(", ack_type=").append(ack_type);
        if (reason != null) builder.append(", reason=").append(reason);
        if (msg != null) builder.append(", msg=").append(msg);
        // With only ack_type=1 set this yields 'CGroupJoinAckReq{ack_type=1}'; with nothing set it
        // yields 'CGroupJoinAckReq{}'.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupJoinAckReq{").append('}').toString();
    }
}
