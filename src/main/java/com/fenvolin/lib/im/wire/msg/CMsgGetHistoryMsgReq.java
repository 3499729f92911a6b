/*
 * Wire message with six optional fields: uid, limit, a starting point given as both start_msgtime
 * and start_msgid, neglect_tag and source_type. The constructor fixes them, and newBuilder copies
 * them with the unknown bytes into a CMsgGetHistoryMsgReqBuilder under camelCase names.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Asks a page of chat history with a peer (of the given source type), before start_msgid.
 */
public final class CMsgGetHistoryMsgReq extends Message<CMsgGetHistoryMsgReq, CMsgGetHistoryMsgReqBuilder> {
    public static final ProtoAdapter<CMsgGetHistoryMsgReq> ADAPTER = new CMsgGetHistoryMsgReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    /**
     * limit is UINT32 held in an Integer, so a wire value over 2147483647 reads back negative. A
     * null limit means the field was absent, which is not the same as 0.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer limit;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long start_msgtime;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long start_msgid;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer neglect_tag;

    /**
     * source_type is UINT64 held in a Long, not UINT32 in an Integer like from_source_type in
     * CMsgCommonContent, so moving a value between the two needs a conversion.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long source_type;

    /**
     * uid, start_msgtime, start_msgid and source_type are all Long, and limit and neglect_tag are
     * both Integer. Callers must keep tag order, or a swap goes unnoticed by the compiler.
     */
    public CMsgGetHistoryMsgReq(Long uid, Integer limit, Long start_msgtime, Long start_msgid, Integer neglect_tag, Long source_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.limit = limit;
        this.start_msgtime = start_msgtime;
        this.start_msgid = start_msgid;
        this.neglect_tag = neglect_tag;
        this.source_type = source_type;
    }

    @Override
    public CMsgGetHistoryMsgReqBuilder newBuilder() {
        CMsgGetHistoryMsgReqBuilder builder = new CMsgGetHistoryMsgReqBuilder();
        builder.uid = uid;
        builder.limit = limit;
        builder.startMsgtime = start_msgtime;
        builder.startMsgid = start_msgid;
        builder.neglectTag = neglect_tag;
        builder.sourceType = source_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (limit != null) builder.append(", limit=").append(limit);
        if (start_msgtime != null) builder.append(", start_msgtime=").append(start_msgtime);
        if (start_msgid != null) builder.append(", start_msgid=").append(start_msgid);
        if (neglect_tag != null) builder.append(", neglect_tag=").append(neglect_tag);
        if (source_type != null) builder.append(", source_type=").append(source_type);
        return builder.replace(0, Math.min(2, builder.length()), "CMsgGetHistoryMsgReq{").append('}').toString();
    }
}
