/*
 * Reads and writes CBlockInfo in protobuf form: an unsigned 64-bit id under tag 1 and a string
 * name under tag 2. encodedSize and encode must treat the same fields the same way, because the
 * size is used for the length prefix when the message is nested. decode fills a CBlockInfoBuilder
 * field by field and builds the message.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CBlockInfo: each field by its tag; unknown tags are kept.
 */
final class CBlockInfoAdapter extends ProtoAdapter<CBlockInfo> {
    CBlockInfoAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CBlockInfo.class);
    }

    @Override
    public int encodedSize(CBlockInfo value) {
        int size = 0;
        // Example: block_uid 300 costs 1 key byte plus 2 varint bytes, and block_name "abc" costs
        // 1 key byte, 1 length byte and 3 data bytes, 8 bytes in all before unknown fields.
        if (value.block_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.block_uid);
        if (value.block_name != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.block_name);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CBlockInfo value) throws IOException {
        if (value.block_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.block_uid);
        if (value.block_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.block_name);
        // Unknown fields are written back raw after the known ones, so fields this adapter does
        // not know still pass through.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CBlockInfo decode(ProtoReader reader) throws IOException {
        CBlockInfoBuilder builder = new CBlockInfoBuilder();
        long token = reader.beginMessage();
        // nextTag returns -1 at the end of this message; if tag 1 or 2 appears twice, the later
        // value overwrites the earlier one.
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.blockUid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.blockName = ProtoAdapter.STRING.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Any other tag is read with the raw adapter for its wire encoding and kept in
                    // the builder, so that encode can write it back unchanged.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        // endMessage needs the token from beginMessage so the reader returns to the bounds of the
        // enclosing message.
        reader.endMessage(token);
        return builder.build();
    }
}
