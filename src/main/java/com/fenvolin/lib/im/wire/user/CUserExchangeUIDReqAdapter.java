/*
 * Converts CUserExchangeUIDReq to and from protobuf bytes. encodedSize must match exactly what
 * encode writes, since the size becomes the length prefix when the message is nested. decode loops
 * over tags until the message ends, fills an ExchangeUidReqBuilder and builds the result.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CUserExchangeUIDReq: each field by its tag; unknown tags are kept.
 */
final class CUserExchangeUIDReqAdapter extends ProtoAdapter<CUserExchangeUIDReq> {
    CUserExchangeUIDReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CUserExchangeUIDReq.class);
    }

    @Override
    public int encodedSize(CUserExchangeUIDReq value) {
        int size = 0;
        // A string costs a key byte, a length varint and its UTF-8 bytes, so id "ab" takes 1 + 1 +
        // 2 = 4 bytes.
        if (value.id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id);
        if (value.user_type != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.user_type);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CUserExchangeUIDReq value) throws IOException {
        if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
        if (value.user_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.user_type);
        // Unknown bytes go last so re-encoding a decoded message keeps fields this code does not
        // know.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CUserExchangeUIDReq decode(ProtoReader reader) throws IOException {
        ExchangeUidReqBuilder builder = new ExchangeUidReqBuilder();
        // beginMessage's token must reach endMessage after the last tag is read.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
                // A repeated tag overwrites the value read before it.
                case 2: builder.userType = ProtoAdapter.UINT32.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // The raw adapter for the peeked wire type consumes the value so reading can
                    // continue, and the bytes are kept on the builder.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
