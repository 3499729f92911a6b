/*
 * Holds four optional numeric fields, tags 1 to 4, as an immutable Wire message whose wire form
 * comes from the shared ADAPTER. A null field means the field is absent: the adapter skips it on
 * encode and leaves it null on decode. newBuilder followed by the builder's build gives an equal
 * message, and unknown fields are carried along.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Asks a page of offline messages after cmsgid.
 */
public final class CMsgSysGetOfflineMsgReq extends Message<CMsgSysGetOfflineMsgReq, SysGetOfflineMsgReqBuilder> {
    /**
     * Used by the constructor and by callers that encode or decode. A field added here must also
     * be added to the builder and to the adapter.
     */
    public static final ProtoAdapter<CMsgSysGetOfflineMsgReq> ADAPTER = new CMsgSysGetOfflineMsgReqAdapter();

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

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long smsgid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer count;

    public CMsgSysGetOfflineMsgReq(Integer msg_type, Long cmsgid, Long smsgid, Integer count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.msg_type = msg_type;
        this.cmsgid = cmsgid;
        this.smsgid = smsgid;
        this.count = count;
    }

    @Override
    public SysGetOfflineMsgReqBuilder newBuilder() {
        SysGetOfflineMsgReqBuilder builder = new SysGetOfflineMsgReqBuilder();
        builder.msgType = msg_type;
        builder.cmsgid = cmsgid;
        builder.smsgid = smsgid;
        builder.count = count;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (msg_type != null) builder.append(", msg_type=").append(msg_type);
        if (cmsgid != null) builder.append(", cmsgid=").append(cmsgid);
        if (smsgid != null) builder.append(", smsgid=").append(smsgid);
        if (count != null) builder.append(", count=").append(count);
        // Each present field adds ", name=value", then the first two characters are swapped for
        // the class name and brace. For example, msg_type=1 and count=20 give
        // CMsgSysGetOfflineMsgReq{msg_type=1, count=20}. With nothing set, min(2, 0) is 0, so the
        // name is just inserted, giving CMsgSysGetOfflineMsgReq{}.
        return builder.replace(0, Math.min(2, builder.length()), "CMsgSysGetOfflineMsgReq{").append('}').toString();
    }
}
