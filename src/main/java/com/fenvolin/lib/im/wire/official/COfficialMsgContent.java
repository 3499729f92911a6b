/*
 * Immutable Wire message for one official-account message, with fields on tags 1 to 10. It has
 * four unsigned 64-bit numbers (from_uid, msgid, serv_msgid, time), three unsigned 32-bit numbers
 * (msg_type, msg_media_type, notify_type) and three strings (msg_data, detail, abstract_). The
 * nested Builder carries the same ten values under camel-case names. build passes them in tag
 * order with the unknown fields to the constructor, and newBuilder copies a message into a new
 * Builder. ADAPTER encodes it, and COfficialGetOfflineMsgResp embeds it as its list entries.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * One message of an official account.
 */
public final class COfficialMsgContent extends Message<COfficialMsgContent, COfficialMsgContent.Builder> {
    public static final ProtoAdapter<COfficialMsgContent> ADAPTER = new COfficialMsgContentAdapter();

    /**
     * Every field is a nullable wrapper, and null means the tag was absent, so nothing is written
     * for it.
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
    public final Long msgid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long serv_msgid;

    /**
     * Stored as an unsigned 64-bit number in a signed Long, so a wire value above Long.MAX_VALUE
     * reads back negative.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long time;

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

    /**
     * The trailing underscore keeps the name clear of the Java keyword abstract, and the Builder
     * and its setter use the same spelling.
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String abstract_;

    /**
     * Tag 10 is the last field, and its key still fits in one byte, as it does for every tag up to
     * 15.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer notify_type;

    /**
     * Arguments come in tag order 1 to 10, and build relies on that order. Swapping two arguments
     * of the same type, such as msgid and serv_msgid, would silently mix them up.
     */
    public COfficialMsgContent(Long from_uid, Long msgid, Long serv_msgid, Long time, Integer msg_type, Integer msg_media_type, String msg_data, String detail, String abstract_, Integer notify_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
        this.msgid = msgid;
        this.serv_msgid = serv_msgid;
        this.time = time;
        this.msg_type = msg_type;
        this.msg_media_type = msg_media_type;
        this.msg_data = msg_data;
        this.detail = detail;
        this.abstract_ = abstract_;
        this.notify_type = notify_type;
    }

    /**
     * Copies every field and the unknown fields, so newBuilder().build() yields a message with the
     * same values and unknown fields.
     */
    @Override
    public COfficialMsgContent.Builder newBuilder() {
        COfficialMsgContent.Builder builder = new COfficialMsgContent.Builder();
        builder.fromUid = from_uid;
        builder.msgid = msgid;
        builder.servMsgid = serv_msgid;
        builder.time = time;
        builder.msgType = msg_type;
        builder.msgMediaType = msg_media_type;
        builder.msgData = msg_data;
        builder.detail = detail;
        builder.abstract_ = abstract_;
        builder.notifyType = notify_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        if (msgid != null) builder.append(", msgid=").append(msgid);
        if (serv_msgid != null) builder.append(", serv_msgid=").append(serv_msgid);
        if (time != null) builder.append(", time=").append(time);
        if (msg_type != null) builder.append(", msg_type=").append(msg_type);
        if (msg_media_type != null) builder.append(", msg_media_type=").append(msg_media_type);
        if (msg_data != null) builder.append(", msg_data=").append(msg_data);
        if (detail != null) builder.append(", detail=").append(detail);
        if (abstract_ != null) builder.append(", abstract_=").append(abstract_);
        if (notify_type != null) builder.append(", notify_type=").append(notify_type);
        // With msgid=3 and msg_data "hi" set, the text is COfficialMsgContent{msgid=3,
        // msg_data=hi}. Fields follow tag order and nulls are left out.
        return builder.replace(0, Math.min(2, builder.length()), "COfficialMsgContent{").append('}').toString();
    }

    /**
     * Public fields may be set directly, as the adapter does, or through the chainable setters.
     * Nothing is checked before build.
     */
    public static final class Builder extends Message.Builder<COfficialMsgContent, COfficialMsgContent.Builder> {
        public Long fromUid;
        public Long msgid;
        public Long servMsgid;
        public Long time;
        public Integer msgType;
        public Integer msgMediaType;
        public String msgData;
        public String detail;
        public String abstract_;
        public Integer notifyType;

        public Builder fromUid(Long fromUid) {
            this.fromUid = fromUid;
        return this;
    }

        public Builder msgid(Long msgid) {
            this.msgid = msgid;
        return this;
    }

        public Builder servMsgid(Long servMsgid) {
            this.servMsgid = servMsgid;
        return this;
    }

        public Builder time(Long time) {
            this.time = time;
        return this;
    }

        public Builder msgType(Integer msgType) {
            this.msgType = msgType;
        return this;
    }

        public Builder msgMediaType(Integer msgMediaType) {
            this.msgMediaType = msgMediaType;
        return this;
    }

        public Builder msgData(String msgData) {
            this.msgData = msgData;
        return this;
    }

        public Builder detail(String detail) {
            this.detail = detail;
        return this;
    }

        /**
         * Named abstract_ to match the message field, and null clears it.
         */
        public Builder abstract_(String abstract_) {
            this.abstract_ = abstract_;
        return this;
    }

        public Builder notifyType(Integer notifyType) {
            this.notifyType = notifyType;
        return this;
    }

        @Override
    public COfficialMsgContent build() {
        // Each field is passed as it is, so unset fields stay null in the message.
        return new COfficialMsgContent(fromUid, msgid, servMsgid, time, msgType, msgMediaType, msgData, detail, abstract_, notifyType, buildUnknownFields());
    }
    }
}
