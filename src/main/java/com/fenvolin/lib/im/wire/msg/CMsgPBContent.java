/*
 * Immutable Wire message for a single chat message with fourteen optional scalar fields: six
 * unsigned 64-bit ids and times, six unsigned 32-bit codes and two strings, plus unrecognised
 * fields kept as raw bytes. The constructor stores each value as given, a null meaning the field
 * is absent and skipped by the adapter. newBuilder copies every field into a MessageBodyBuilder
 * under camelCase names, and the adapter decodes into that same builder, so a new field must be
 * handled in the builder, newBuilder, toString and all three adapter methods.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * One chat message between two users: sender, receiver, client and server ids, media type, body and detail (JSON).
 */
public final class CMsgPBContent extends Message<CMsgPBContent, MessageBodyBuilder> {
    public static final ProtoAdapter<CMsgPBContent> ADAPTER = new CMsgPBContentAdapter();

    /**
     * UINT64 values travel in a signed Long, so a value above Long.MAX_VALUE, such as 2^64 - 1,
     * reads back as -1 here.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long to_uid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    /**
     * UINT32 values travel in a signed Integer, so 4294967295 on the wire reads back as -1.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_type;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_media_type;

    /**
     * Strings are sent as a length prefix followed by UTF-8 bytes.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_data;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String detail;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer from_source_type;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long serv_msgid;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer sync_flag;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long inner_uid;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer client_type;

    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer show_num_type;

    /**
     * Arguments are positional in tag order 1 to 14 and then unknownFields; several share a type,
     * such as msgid and serv_msgid, so swapping two of them still compiles.
     */
    public CMsgPBContent(Long from_uid, Long to_uid, Long msgid, Long time, Integer msg_type, Integer msg_media_type, String msg_data, String detail, Integer from_source_type, Long serv_msgid, Integer sync_flag, Long inner_uid, Integer client_type, Integer show_num_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.msgid = msgid;
        this.time = time;
        this.msg_type = msg_type;
        this.msg_media_type = msg_media_type;
        this.msg_data = msg_data;
        this.detail = detail;
        this.from_source_type = from_source_type;
        this.serv_msgid = serv_msgid;
        this.sync_flag = sync_flag;
        this.inner_uid = inner_uid;
        this.client_type = client_type;
        this.show_num_type = show_num_type;
    }

    @Override
    public MessageBodyBuilder newBuilder() {
        // Names change from snake_case here to camelCase in the builder, so each line must pair
        // the matching field.
        MessageBodyBuilder builder = new MessageBodyBuilder();
        builder.fromUid = from_uid;
        builder.toUid = to_uid;
        builder.msgid = msgid;
        builder.time = time;
        builder.msgType = msg_type;
        builder.msgMediaType = msg_media_type;
        builder.msgData = msg_data;
        builder.detail = detail;
        builder.fromSourceType = from_source_type;
        builder.servMsgid = serv_msgid;
        builder.syncFlag = sync_flag;
        builder.innerUid = inner_uid;
        builder.clientType = client_type;
        builder.showNumType = show_num_type;
        // Carrying the unknown fields over means a message built from this builder still re-emits
        // fields this class does not name.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (to_uid != null) builder.append(", to_uid=").append(to_uid);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        if (time != null) builder.append(", time=").append(time);
        if (msg_type != null) builder.append(", msg_type=").append(msg_type);
        if (msg_media_type != null) builder.append(", msg_media_type=").append(msg_media_type);
        if (msg_data != null) builder.append(", msg_data=").append(msg_data);
        if (detail != null) builder.append(", detail=").append(detail);
        if (from_source_type != null) builder.append(", from_source_type=").append(from_source_type);
        if (serv_msgid != null) builder.append(", serv_msgid=").append(serv_msgid);
        if (sync_flag != null) builder.append(", sync_flag=").append(sync_flag);
        if (inner_uid != null) builder.append(", inner_uid=").append(inner_uid);
        if (client_type != null) builder.append(", client_type=").append(client_type);
        if (show_num_type != null) builder.append(", show_num_type=").append(show_num_type);
        // With only from_uid=5 and msg_data="hi", the leading ", " is replaced to give
        // "CMsgPBContent{from_uid=5, msg_data=hi}"; string values are printed without quotes.
        return builder.replace(0, Math.min(2, builder.length()), "CMsgPBContent{").append('}').toString();
    }
}
