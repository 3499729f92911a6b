/*
 * Reads and writes CMsgClearUnreadByUidReq. from_uid is written under tag 1 only when it is
 * non-null, followed by the unknown bytes. decode rebuilds the message through
 * ClearUnreadByUidReqBuilder.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CMsgClearUnreadByUidReq: each field by its tag; unknown tags are kept.
 */
final class CMsgClearUnreadByUidReqAdapter extends ProtoAdapter<CMsgClearUnreadByUidReq> {
    CMsgClearUnreadByUidReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CMsgClearUnreadByUidReq.class);
    }

    @Override
    public int encodedSize(CMsgClearUnreadByUidReq value) {
        int size = 0;
        // For example, from_uid = 42 costs one key byte plus one varint byte, 2 bytes in all. A
        // null from_uid adds nothing, so a message with no fields and no unknown bytes encodes to
        // 0 bytes.
        if (value.from_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.from_uid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CMsgClearUnreadByUidReq value) throws IOException {
        if (value.from_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.from_uid);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CMsgClearUnreadByUidReq decode(ProtoReader reader) throws IOException {
        ClearUnreadByUidReqBuilder builder = new ClearUnreadByUidReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.fromUid = ProtoAdapter.UINT64.decode(reader); break;
                // Any other tag is read with the raw adapter for its wire type and stored, so an
                // unrecognised field survives a decode followed by a re-encode.
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
