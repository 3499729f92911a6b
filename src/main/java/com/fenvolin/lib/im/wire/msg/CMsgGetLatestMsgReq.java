/*
 * Wire message with four optional fields, uid, limit, start_msgtime and start_msgid. They use the
 * same first four tags and types as CMsgGetHistoryMsgReq, but without neglect_tag and source_type.
 * newBuilder copies them and the unknown bytes into a CMsgGetLatestMsgReqBuilder under camelCase
 * names.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Asks the latest messages of a chat.
 */
public final class CMsgGetLatestMsgReq extends Message<CMsgGetLatestMsgReq, CMsgGetLatestMsgReqBuilder> {
    public static final ProtoAdapter<CMsgGetLatestMsgReq> ADAPTER = new CMsgGetLatestMsgReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    /**
     * limit is UINT32 held in an Integer, so wire values above 2147483647 read back negative. A
     * null limit means the field was not sent.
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

    /**
     * uid, start_msgtime and start_msgid share the Long type, so a call with two of them swapped
     * still compiles; keep the tag order 1, 3, 4.
     */
    public CMsgGetLatestMsgReq(Long uid, Integer limit, Long start_msgtime, Long start_msgid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.limit = limit;
        this.start_msgtime = start_msgtime;
        this.start_msgid = start_msgid;
    }

    @Override
    public CMsgGetLatestMsgReqBuilder newBuilder() {
        CMsgGetLatestMsgReqBuilder builder = new CMsgGetLatestMsgReqBuilder();
        builder.uid = uid;
        builder.limit = limit;
        builder.startMsgtime = start_msgtime;
        builder.startMsgid = start_msgid;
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
        // For example, uid = 5 and limit = 20 print as "CMsgGetLatestMsgReq{uid=5, limit=20}".
        return builder.replace(0, Math.min(2, builder.length()), "CMsgGetLatestMsgReq{").append('}').toString();
    }
}
