/*
 * Holds one group message as an immutable Wire message with eight fields, each null when absent.
 * newBuilder() loads a GroupMessageBodyBuilder with this message's values and unknown fields. The
 * adapter's decode fills the same builder fields and then calls build(). ADAPTER encodes and
 * decodes by the tags in the field annotations.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * One group message.
 */
public final class CGroupMsgContent extends Message<CGroupMsgContent, GroupMessageBodyBuilder> {
    public static final ProtoAdapter<CGroupMsgContent> ADAPTER = new CGroupMsgContentAdapter();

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

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long msgid;

    /**
     * Unsigned 64-bit on the wire but held in a signed Long, so values above Long.MAX_VALUE show
     * as negative; gid, from_uid and msgid are carried the same way.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    /**
     * Unsigned 32-bit in a signed Integer, as is all_flag, so 4294967295 on the wire reads as -1.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_media_type;

    /**
     * Written as UTF-8 after a length prefix; an empty string is still sent, and only null leaves
     * the field out.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_data;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String detail;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer all_flag;

    public CGroupMsgContent(Long gid, Long from_uid, Long msgid, Long time, Integer msg_media_type, String msg_data, String detail, Integer all_flag, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.from_uid = from_uid;
        this.msgid = msgid;
        this.time = time;
        this.msg_media_type = msg_media_type;
        this.msg_data = msg_data;
        this.detail = detail;
        this.all_flag = all_flag;
    }

    /**
     * The builder uses camel-case names such as fromUid, msgMediaType, msgData and allFlag. A new
     * field has to be copied here and in the adapter's decode, or it is lost when a copy is
     * rebuilt.
     */
    @Override
    public GroupMessageBodyBuilder newBuilder() {
        GroupMessageBodyBuilder builder = new GroupMessageBodyBuilder();
        builder.gid = gid;
        builder.fromUid = from_uid;
        builder.msgid = msgid;
        builder.time = time;
        builder.msgMediaType = msg_media_type;
        builder.msgData = msg_data;
        builder.detail = detail;
        builder.allFlag = all_flag;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        if (time != null) builder.append(", time=").append(time);
        if (msg_media_type != null) builder.append(", msg_media_type=").append(msg_media_type);
        if (msg_data != null) builder.append(", msg_data=").append(msg_data);
        if (detail != null) builder.append(", detail=").append(detail);
        if (all_flag != null) builder.append(", all_flag=").append(all_flag);
        // Only present fields are printed, joined by ', ', with the leading separator replaced by
        // the name. gid=5 and msgid=9 give CGroupMsgContent{gid=5, msgid=9}; msg_data and detail
        // are printed in full.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupMsgContent{").append('}').toString();
    }
}
