/*
 * Immutable Wire message with an optional unsigned 32-bit msg_type under tag 1 and an optional
 * unsigned 64-bit cmsgid under tag 2, plus unrecognised fields kept as bytes. newBuilder copies
 * both into a SysGetOfflineMsgAckReqBuilder as msgType and cmsgid, with the unknown fields, so an
 * edited copy can be built.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Acks the offline messages up to cmsgid, which the server then drops.
 */
public final class CMsgSysGetOfflineMsgAckReq extends Message<CMsgSysGetOfflineMsgAckReq, SysGetOfflineMsgAckReqBuilder> {
    public static final ProtoAdapter<CMsgSysGetOfflineMsgAckReq> ADAPTER = new CMsgSysGetOfflineMsgAckReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long cmsgid;

    /**
     * A null value means the field is absent, and the adapter then leaves it out.
     */
    public CMsgSysGetOfflineMsgAckReq(Integer msg_type, Long cmsgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_type = msg_type;
        this.cmsgid = cmsgid;
    }

    @Override
    public SysGetOfflineMsgAckReqBuilder newBuilder() {
        SysGetOfflineMsgAckReqBuilder builder = new SysGetOfflineMsgAckReqBuilder();
        builder.msgType = msg_type;
        builder.cmsgid = cmsgid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (msg_type != null) builder.append(", msg_type=").append(msg_type);
        if (cmsgid != null) builder.append(", cmsgid=").append(cmsgid);
        // With msg_type=1 and cmsgid=300 the result is "CMsgSysGetOfflineMsgAckReq{msg_type=1,
        // cmsgid=300}"; with both null it is "CMsgSysGetOfflineMsgAckReq{}".
        return builder.replace(0, Math.min(2, builder.length()), "CMsgSysGetOfflineMsgAckReq{").append('}').toString();
    }
}
