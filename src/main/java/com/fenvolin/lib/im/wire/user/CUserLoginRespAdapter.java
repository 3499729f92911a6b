/*
 * Converts CUserLoginResp to and from protobuf bytes. encodedSize and encode handle the four
 * fields in tag order and then the unknown bytes; they must agree, as the size sets the length
 * prefix when nested. decode reads tags until the message ends and builds through the nested
 * Builder.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CUserLoginResp: each field by its tag; unknown tags are kept.
 */
final class CUserLoginRespAdapter extends ProtoAdapter<CUserLoginResp> {
    CUserLoginRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CUserLoginResp.class);
    }

    @Override
    public int encodedSize(CUserLoginResp value) {
        int size = 0;
        // uid 7 takes two bytes, a key and one varint byte; 300 takes three, as varints hold seven
        // bits per byte.
        if (value.uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid);
        if (value.username != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.username);
        if (value.im_token != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.im_token);
        // A suid of 0 still counts two bytes, a key and one zero varint byte, since only null is
        // skipped.
        if (value.suid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.suid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CUserLoginResp value) throws IOException {
        if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
        if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.username);
        if (value.im_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.im_token);
        if (value.suid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.suid);
        // Unknown bytes go last, matching their count in encodedSize.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CUserLoginResp decode(ProtoReader reader) throws IOException {
        CUserLoginResp.Builder builder = new CUserLoginResp.Builder();
        // The token from beginMessage must be passed back to endMessage after the loop.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.username = ProtoAdapter.STRING.decode(reader); break;
                case 3: builder.imToken = ProtoAdapter.STRING.decode(reader); break;
                // A repeated tag overwrites the value read before it.
                case 4: builder.suid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Other tags are read with the raw adapter for their wire type, which moves
                    // the reader on, and are kept so they survive re-encoding.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
