/*
 * Converts CMsgSendResp to and from protobuf bytes: three optional unsigned 64-bit values, time,
 * msgid and serv_msgid, under tags 1 to 3, each written only when non-null and followed by the
 * unknown-field bytes. decode assigns the public fields of a CMsgSendRespBuilder directly rather
 * than through its setters, then builds.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CMsgSendResp: each field by its tag; unknown tags are kept.
 */
final class CMsgSendRespAdapter extends ProtoAdapter<CMsgSendResp> {
    CMsgSendRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CMsgSendResp.class);
    }

    @Override
    public int encodedSize(CMsgSendResp value) {
        int size = 0;
        if (value.time != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.time);
        // A msgid of 300 needs a 2-byte varint, so with its key it adds 3 bytes; with all three
        // fields null only the unknown bytes count.
        if (value.msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.msgid);
        if (value.serv_msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.serv_msgid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CMsgSendResp value) throws IOException {
        if (value.time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.time);
        if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.msgid);
        if (value.serv_msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.serv_msgid);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CMsgSendResp decode(ProtoReader reader) throws IOException {
        CMsgSendRespBuilder builder = new CMsgSendRespBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.time = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
                // Repeated tags overwrite, so the last value read wins.
                case 3: builder.serv_msgid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Unknown tags are kept through addUnknownField and are written again after
                    // the known fields on encode.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
