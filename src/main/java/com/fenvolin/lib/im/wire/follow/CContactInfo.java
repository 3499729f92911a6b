/*
 * Immutable Wire protobuf message describing one contact entry with thirteen optional fields,
 * tagged 1 to 13. It holds the contact's ids, name, avatar, memo, block flag, timestamps, buyer id
 * and message source, plus the last message as raw bytes. Construction, newBuilder, equals,
 * hashCode and toString each list every field by hand. Adding or removing a field means updating
 * all of them together with CContactInfoBuilder, or copies and comparisons silently lose that
 * field.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

public final class CContactInfo extends Message<CContactInfo, CContactInfoBuilder> {

    /**
     * Passed to the base class by the full constructor. All encoding and decoding of this message
     * goes through it.
     */
    public static final ProtoAdapter<CContactInfo> ADAPTER = new ContactInfoAdapter();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;

    public static final String DEFAULT_SID = "";

    public static final String DEFAULT_NAME = "";

    /**
     * ByteString.EMPTY is a shared, immutable empty value, so it is safe as a constant default.
     */
    public static final ByteString DEFAULT_LAST_MSG_DATA = ByteString.EMPTY;

    public static final Integer DEFAULT_UNREAD = 0;

    public static final String DEFAULT_HEADIMG = "";

    public static final String DEFAULT_MEMO = "";

    public static final Integer DEFAULT_ISBLOCK = 0;

    public static final String DEFAULT_EX_INFO = "";

    public static final Long DEFAULT_TIME = 0L;

    public static final String DEFAULT_BUYER_ID = "";

    public static final Integer DEFAULT_MSG_SOURCE_TYPE = 0;

    public static final String DEFAULT_MSG_SOURCE_ID = "";

    /**
     * 目标uid
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    /**
     * 目标sid
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sid;

    /**
     * 目标名称
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * 最后一条消息
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString last_msg_data;

    /**
     * 未读数
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer unread;

    /**
     * 头像
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String headimg;

    /**
     * 备注
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String memo;

    /**
     * 是否已黑名单
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer isblock;

    /**
     * 扩展字段
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ex_info;

    /**
     * 时间
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

    /**
     * 买家id
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String buyer_id;

    /**
     * 消息来源类型
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer msg_source_type;

    /**
     * 消息来源id
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String msg_source_id;

    /**
     * Parameters follow tag order 1 to 13. Several neighbours share a type, for example headimg
     * and memo are both String, so swapped arguments still compile. The message carries no unknown
     * fields.
     */
    public CContactInfo(Long uid, String sid, String name, ByteString last_msg_data,
            Integer unread, String headimg, String memo, Integer isblock, String ex_info, Long time,
            String buyer_id, Integer msg_source_type, String msg_source_id) {
        this(uid, sid, name, last_msg_data, unread, headimg, memo, isblock, ex_info, time, buyer_id, msg_source_type, msg_source_id, ByteString.EMPTY);
    }

    /**
     * Assigns every argument unchanged, including null. DEFAULT_ values are not filled in, so
     * readers must handle null fields.
     */
    public CContactInfo(Long uid, String sid, String name, ByteString last_msg_data,
            Integer unread, String headimg, String memo, Integer isblock, String ex_info, Long time,
            String buyer_id, Integer msg_source_type, String msg_source_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.sid = sid;
        this.name = name;
        this.last_msg_data = last_msg_data;
        this.unread = unread;
        this.headimg = headimg;
        this.memo = memo;
        this.isblock = isblock;
        this.ex_info = ex_info;
        this.time = time;
        this.buyer_id = buyer_id;
        this.msg_source_type = msg_source_type;
        this.msg_source_id = msg_source_id;
    }

    /**
     * Maps each snake_case field to the builder's camelCase field, for example last_msg_data to
     * lastMsgData and msg_source_id to msgSourceId. It then appends the unknown fields so a
     * rebuild keeps them.
     */
    @Override
    public CContactInfoBuilder newBuilder() {
        CContactInfoBuilder builder = new CContactInfoBuilder();
        builder.uid = uid;
        builder.sid = sid;
        builder.name = name;
        builder.lastMsgData = last_msg_data;
        builder.unread = unread;
        builder.headimg = headimg;
        builder.memo = memo;
        builder.isblock = isblock;
        builder.exInfo = ex_info;
        builder.time = time;
        builder.buyerId = buyer_id;
        builder.msgSourceType = msg_source_type;
        builder.msgSourceId = msg_source_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CContactInfo)) return false;
        CContactInfo o = (CContactInfo) other;
        // Unknown fields are checked first, then all thirteen fields with null-safe equality.
        // ByteString compares by content, so two byte strings with the same contents match.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(uid, o.uid)
                && Internal.equals(sid, o.sid)
                && Internal.equals(name, o.name)
                && Internal.equals(last_msg_data, o.last_msg_data)
                && Internal.equals(unread, o.unread)
                && Internal.equals(headimg, o.headimg)
                && Internal.equals(memo, o.memo)
                && Internal.equals(isblock, o.isblock)
                && Internal.equals(ex_info, o.ex_info)
                && Internal.equals(time, o.time)
                && Internal.equals(buyer_id, o.buyer_id)
                && Internal.equals(msg_source_type, o.msg_source_type)
                && Internal.equals(msg_source_id, o.msg_source_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field. If it comes out as exactly 0 it is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null.
            // Reordering these lines changes the hash values but keeps them consistent with
            // equals.
            result = unknownFields().hashCode();
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (sid != null ? sid.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (last_msg_data != null ? last_msg_data.hashCode() : 0);
            result = result * 37 + (unread != null ? unread.hashCode() : 0);
            result = result * 37 + (headimg != null ? headimg.hashCode() : 0);
            result = result * 37 + (memo != null ? memo.hashCode() : 0);
            result = result * 37 + (isblock != null ? isblock.hashCode() : 0);
            result = result * 37 + (ex_info != null ? ex_info.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (buyer_id != null ? buyer_id.hashCode() : 0);
            result = result * 37 + (msg_source_type != null ? msg_source_type.hashCode() : 0);
            result = result * 37 + (msg_source_id != null ? msg_source_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (uid != null) builder.append(", uid=").append(uid);
        if (sid != null) builder.append(", sid=").append(sid);
        if (name != null) builder.append(", name=").append(name);
        // The bytes are printed through ByteString's own toString, not as text.
        if (last_msg_data != null) builder.append(", last_msg_data=").append(last_msg_data);
        if (unread != null) builder.append(", unread=").append(unread);
        if (headimg != null) builder.append(", headimg=").append(headimg);
        if (memo != null) builder.append(", memo=").append(memo);
        if (isblock != null) builder.append(", isblock=").append(isblock);
        if (ex_info != null) builder.append(", ex_info=").append(ex_info);
        if (time != null) builder.append(", time=").append(time);
        if (buyer_id != null) builder.append(", buyer_id=").append(buyer_id);
        if (msg_source_type != null) builder.append(", msg_source_type=").append(msg_source_type);
        if (msg_source_id != null) builder.append(", msg_source_id=").append(msg_source_id);
        // Strips the leading ", " written by the first present field and adds the class name. If
        // every field is null the output is "CContactInfo{}".
        return builder.replace(0, 2, "CContactInfo{").append('}').toString();
    }
}
