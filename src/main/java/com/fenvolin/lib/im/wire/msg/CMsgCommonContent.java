/*
 * Holds nine optional fields naming a sender and a receiver twice over, by UINT64 uid and by sid
 * string. It also holds time, msgid, a comm_type code and a raw msg_data payload. Values are fixed
 * at construction, and newBuilder copies every field and the unknown bytes into a
 * CommonContentBuilder so that a changed copy can be built.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * A common (non-chat) message between two users.
 */
public final class CMsgCommonContent extends Message<CMsgCommonContent, CommonContentBuilder> {
    public static final ProtoAdapter<CMsgCommonContent> ADAPTER = new CMsgCommonContentAdapter();

    /**
     * Tags 1 to 9 follow declaration order. The tag, not the position, is what goes on the wire,
     * so renumbering a field would break bytes already written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer from_source_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long to_uid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer comm_type;

    /**
     * msg_data is raw bytes with no charset applied, unlike the STRING fields from_sid and to_sid,
     * which Wire reads as UTF-8.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString msg_data;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String from_sid;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String to_sid;

    /**
     * Arguments follow tag order 1 to 9, then come the unknown bytes. from_uid, to_uid, time and
     * msgid are all Long, so swapping two of them compiles and silently mixes them up.
     */
    public CMsgCommonContent(Integer from_source_type, Long from_uid, Long to_uid, Long time, Long msgid, Integer comm_type, ByteString msg_data, String from_sid, String to_sid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.from_source_type = from_source_type;
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.time = time;
        this.msgid = msgid;
        this.comm_type = comm_type;
        this.msg_data = msg_data;
        this.from_sid = from_sid;
        this.to_sid = to_sid;
    }

    @Override
    public CommonContentBuilder newBuilder() {
        CommonContentBuilder builder = new CommonContentBuilder();
        // The builder uses camelCase names for the same nine values; for example, from_source_type
        // goes into fromSourceType.
        builder.fromSourceType = from_source_type;
        builder.fromUid = from_uid;
        builder.toUid = to_uid;
        builder.time = time;
        builder.msgid = msgid;
        builder.commType = comm_type;
        builder.msgData = msg_data;
        builder.fromSid = from_sid;
        builder.toSid = to_sid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (from_source_type != null) builder.append(", from_source_type=").append(from_source_type);
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (to_uid != null) builder.append(", to_uid=").append(to_uid);
        if (time != null) builder.append(", time=").append(time);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        if (comm_type != null) builder.append(", comm_type=").append(comm_type);
        // msg_data is printed through ByteString's own toString, not as text.
        if (msg_data != null) builder.append(", msg_data=").append(msg_data);
        if (from_sid != null) builder.append(", from_sid=").append(from_sid);
        if (to_sid != null) builder.append(", to_sid=").append(to_sid);
        return builder.replace(0, Math.min(2, builder.length()), "CMsgCommonContent{").append('}').toString();
    }
}
