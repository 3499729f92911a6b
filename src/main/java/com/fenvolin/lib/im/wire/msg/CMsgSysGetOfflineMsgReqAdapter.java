/*
 * Turns CMsgSysGetOfflineMsgReq into protobuf bytes and back. encodedSize and encode walk the same
 * null checks in the same tag order, so the size they report matches the bytes written. decode
 * reads tags until the end of the message and fills a SysGetOfflineMsgReqBuilder.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CMsgSysGetOfflineMsgReq: each field by its tag; unknown tags are kept.
 */
final class CMsgSysGetOfflineMsgReqAdapter extends ProtoAdapter<CMsgSysGetOfflineMsgReq> {
    CMsgSysGetOfflineMsgReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CMsgSysGetOfflineMsgReq.class);
    }

    @Override
    public int encodedSize(CMsgSysGetOfflineMsgReq value) {
        int size = 0;
        if (value.msg_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.msg_type);
        if (value.cmsgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.cmsgid);
        if (value.smsgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.smsgid);
        if (value.count != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.count);
        // Worked size: msg_type=1 costs one tag byte plus one varint byte, cmsgid=300 costs one
        // plus two, and count=20 costs two. That is 7 bytes before any retained unknown bytes.
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CMsgSysGetOfflineMsgReq value) throws IOException {
        if (value.msg_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.msg_type);
        if (value.cmsgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.cmsgid);
        if (value.smsgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.smsgid);
        if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.count);
        // Unknown fields go last, as raw bytes that already hold their own tags.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CMsgSysGetOfflineMsgReq decode(ProtoReader reader) throws IOException {
        SysGetOfflineMsgReqBuilder builder = new SysGetOfflineMsgReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // A tag seen twice overwrites the earlier value, so the last one wins.
                case 1: builder.msgType = ProtoAdapter.UINT32.decode(reader); break;
                case 2: builder.cmsgid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.smsgid = ProtoAdapter.UINT64.decode(reader); break;
                case 4: builder.count = ProtoAdapter.UINT32.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Any other tag is read by its wire encoding and stored, so encode writes it
                    // back unchanged.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        // Closes the bounds the token opened; without this the reader stays out of step for an
        // enclosing message.
        reader.endMessage(token);
        return builder.build();
    }
}
