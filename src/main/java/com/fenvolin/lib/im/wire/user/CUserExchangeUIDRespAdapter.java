/*
 * Converts CUserExchangeUIDResp to and from protobuf bytes. encodedSize and encode cover the one
 * field and the kept unknown bytes in the same order, and the size feeds the length prefix when
 * nested. decode reads tags until the message ends and builds through the nested Builder.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CUserExchangeUIDResp: each field by its tag; unknown tags are kept.
 */
final class CUserExchangeUIDRespAdapter extends ProtoAdapter<CUserExchangeUIDResp> {
    CUserExchangeUIDRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CUserExchangeUIDResp.class);
    }

    @Override
    public int encodedSize(CUserExchangeUIDResp value) {
        int size = 0;
        // uid 42 takes two bytes, a key for tag 1 and one varint byte; 200 takes three, as varints
        // hold seven bits per byte.
        if (value.uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CUserExchangeUIDResp value) throws IOException {
        if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
        // Unknown bytes are appended as stored, matching their count in encodedSize.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CUserExchangeUIDResp decode(ProtoReader reader) throws IOException {
        CUserExchangeUIDResp.Builder builder = new CUserExchangeUIDResp.Builder();
        // The token from beginMessage must be returned to endMessage once nextTag gives -1.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // The value is read with the raw adapter for its wire type, which moves the
                    // reader on, and is kept for re-encoding.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
