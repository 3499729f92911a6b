/*
 * Encodes and decodes COfficialMsgContent as protobuf. encodedSize and encode must agree: both
 * check the ten fields for null in tag order 1 to 10 and then add the unknown fields, so the size
 * computed first equals the bytes written. decode reads tag after tag until the message ends, sets
 * the matching Builder field and keeps unknown tags as raw values.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for COfficialMsgContent: each field by its tag; unknown tags are kept.
 */
final class COfficialMsgContentAdapter extends ProtoAdapter<COfficialMsgContent> {
    COfficialMsgContentAdapter() {
        // LENGTH_DELIMITED marks the message as a length-prefixed value when it sits inside
        // another, as in the response list.
        super(FieldEncoding.LENGTH_DELIMITED, COfficialMsgContent.class);
    }

    @Override
    public int encodedSize(COfficialMsgContent value) {
        int size = 0;
        // from_uid=1 costs key byte 8 plus one varint byte, 2 in total. A value of 2^35 needs six
        // varint bytes, 7 in total.
        if (value.from_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid);
        if (value.msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.msgid);
        if (value.serv_msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.serv_msgid);
        if (value.time != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.time);
        if (value.msg_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.msg_type);
        if (value.msg_media_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.msg_media_type);
        // A string adds a key byte, a length varint and its UTF-8 bytes, so msg_data "hello" adds
        // 1 + 1 + 5 = 7.
        if (value.msg_data != null) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.msg_data);
        if (value.detail != null) size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.detail);
        if (value.abstract_ != null) size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.abstract_);
        // Tag 10 with wire type 0 gives key 80, which still takes one byte.
        if (value.notify_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(10, value.notify_type);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, COfficialMsgContent value) throws IOException {
        if (value.from_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
        if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.msgid);
        if (value.serv_msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.serv_msgid);
        if (value.time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.time);
        if (value.msg_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.msg_type);
        if (value.msg_media_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.msg_media_type);
        if (value.msg_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.msg_data);
        if (value.detail != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.detail);
        if (value.abstract_ != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.abstract_);
        if (value.notify_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.notify_type);
        // Unknown fields are appended last, matching their share of encodedSize.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public COfficialMsgContent decode(ProtoReader reader) throws IOException {
        COfficialMsgContent.Builder builder = new COfficialMsgContent.Builder();
        // The token from beginMessage is checked by endMessage once nextTag returns -1.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // A repeated tag overwrites the earlier value, so the last value read for a field
                // wins.
                case 1: builder.fromUid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.servMsgid = ProtoAdapter.UINT64.decode(reader); break;
                case 4: builder.time = ProtoAdapter.UINT64.decode(reader); break;
                case 5: builder.msgType = ProtoAdapter.UINT32.decode(reader); break;
                case 6: builder.msgMediaType = ProtoAdapter.UINT32.decode(reader); break;
                case 7: builder.msgData = ProtoAdapter.STRING.decode(reader); break;
                case 8: builder.detail = ProtoAdapter.STRING.decode(reader); break;
                // Tag 9 fills abstract_, and the other cases map the message's snake_case names to
                // camel-case Builder fields.
                case 9: builder.abstract_ = ProtoAdapter.STRING.decode(reader); break;
                case 10: builder.notifyType = ProtoAdapter.UINT32.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Reading the raw value with the adapter of its encoding both skips past it
                    // and keeps it for re-encoding.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
