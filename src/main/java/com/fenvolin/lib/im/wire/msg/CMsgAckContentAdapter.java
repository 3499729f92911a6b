/*
 * Converts CMsgAckContent to and from protobuf bytes. encodedSize and encode walk tags 1 to 4 in
 * the same order with the same null checks, then add the unknown bytes carried by the message.
 * decode fills an AckContentBuilder tag by tag until nextTag returns -1, then builds the message.
 * The computed size and the written bytes must agree, because Wire writes the size as the length
 * prefix when the message is nested.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CMsgAckContent: each field by its tag; unknown tags are kept.
 */
final class CMsgAckContentAdapter extends ProtoAdapter<CMsgAckContent> {
    CMsgAckContentAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CMsgAckContent.class);
    }

    @Override
    public int encodedSize(CMsgAckContent value) {
        int size = 0;
        // type uses UINT32 while the other three fields use UINT64. For example, type = 1 at tag 1
        // costs one key byte and one value byte, 2 bytes in all.
        if (value.type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.type);
        if (value.msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.msgid);
        if (value.time != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.time);
        if (value.from_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.from_uid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CMsgAckContent value) throws IOException {
        if (value.type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.type);
        if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.msgid);
        if (value.time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.time);
        if (value.from_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.from_uid);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CMsgAckContent decode(ProtoReader reader) throws IOException {
        AckContentBuilder builder = new AckContentBuilder();
        // The token from beginMessage must be handed back to endMessage, which returns the reader
        // to the enclosing message's bounds.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.type = ProtoAdapter.UINT32.decode(reader); break;
                case 2: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.time = ProtoAdapter.UINT64.decode(reader); break;
                case 4: builder.fromUid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
