/*
 * Encodes and decodes CGroupMsgSendResp. encodedSize and encode check the same four fields in tag
 * order and must agree, since the size is written as the length prefix when the message is nested.
 * decode reads tags into CGroupMsgSendResp.Builder and builds at the end of the message.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupMsgSendResp: each field by its tag; unknown tags are kept.
 */
final class CGroupMsgSendRespAdapter extends ProtoAdapter<CGroupMsgSendResp> {
    CGroupMsgSendRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupMsgSendResp.class);
    }

    @Override
    public int encodedSize(CGroupMsgSendResp value) {
        int size = 0;
        // Each field is a key byte plus a 1 to 10 byte varint: msgid 200 under tag 1 costs 3
        // bytes, and a null field costs nothing.
        if (value.msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.msgid);
        if (value.time != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.time);
        if (value.msg_time != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msg_time);
        if (value.serv_msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.serv_msgid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupMsgSendResp value) throws IOException {
        if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.msgid);
        if (value.time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.time);
        if (value.msg_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msg_time);
        if (value.serv_msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.serv_msgid);
        // Unknown fields are appended unchanged after the four known ones.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupMsgSendResp decode(ProtoReader reader) throws IOException {
        CGroupMsgSendResp.Builder builder = new CGroupMsgSendResp.Builder();
        long token = reader.beginMessage();
        // Reads until nextTag gives -1; order on the wire does not matter, and a repeated tag
        // keeps the last value.
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.time = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.msgTime = ProtoAdapter.UINT64.decode(reader); break;
                case 4: builder.servMsgid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    // Tags outside 1 to 4 are kept as unknown fields in their own encoding, so
                    // encode writes them back.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
