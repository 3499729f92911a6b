/*
 * Encodes and decodes CGroupMsgContent by hand. encodedSize and encode check the same eight
 * nullable fields in tag order 1 to 8, and they must agree byte for byte because the size becomes
 * the length prefix when the message is nested. decode gathers values into a
 * GroupMessageBodyBuilder and builds once the reader reaches the end of the message.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupMsgContent: each field by its tag; unknown tags are kept.
 */
final class CGroupMsgContentAdapter extends ProtoAdapter<CGroupMsgContent> {
    CGroupMsgContentAdapter() {
        // LENGTH_DELIMITED means a nested instance goes on the wire as a byte count followed by
        // its fields.
        super(FieldEncoding.LENGTH_DELIMITED, CGroupMsgContent.class);
    }

    @Override
    public int encodedSize(CGroupMsgContent value) {
        int size = 0;
        // A UINT64 varint takes 1 to 10 bytes. A Long with the top bit set, which is how values
        // past Long.MAX_VALUE are held, takes the full 10.
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        if (value.from_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.from_uid);
        if (value.msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msgid);
        if (value.time != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.time);
        if (value.msg_media_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.msg_media_type);
        // msg_data "hi" under tag 6 costs one key byte, one length byte and two UTF-8 bytes, 4 in
        // all.
        if (value.msg_data != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.msg_data);
        if (value.detail != null) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.detail);
        if (value.all_flag != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.all_flag);
        // Unknown fields are counted by their raw byte length, matching what encode appends.
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupMsgContent value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        if (value.from_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.from_uid);
        if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msgid);
        if (value.time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.time);
        if (value.msg_media_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.msg_media_type);
        if (value.msg_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.msg_data);
        if (value.detail != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.detail);
        if (value.all_flag != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.all_flag);
        // Unknown fields are appended unchanged after the known ones.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupMsgContent decode(ProtoReader reader) throws IOException {
        GroupMessageBodyBuilder builder = new GroupMessageBodyBuilder();
        long token = reader.beginMessage();
        // Reads until nextTag gives -1; fields may come in any order, and a repeated tag keeps the
        // last value.
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.fromUid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
                case 4: builder.time = ProtoAdapter.UINT64.decode(reader); break;
                case 5: builder.msgMediaType = ProtoAdapter.UINT32.decode(reader); break;
                case 6: builder.msgData = ProtoAdapter.STRING.decode(reader); break;
                case 7: builder.detail = ProtoAdapter.STRING.decode(reader); break;
                case 8: builder.allFlag = ProtoAdapter.UINT32.decode(reader); break;
                default:
                    // Tags outside 1 to 8 are read in their own encoding and kept as unknown
                    // fields, so a later encode writes them back.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        // Tags that were absent leave their builder fields null, and the built message carries
        // those nulls.
        reader.endMessage(token);
        return builder.build();
    }
}
