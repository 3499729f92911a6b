/*
 * Converts CMsgSetStatusResp, which names no fields, to and from protobuf bytes: every tag read is
 * kept as an unknown field, and encoding writes those bytes back unchanged.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CMsgSetStatusResp: each field by its tag; unknown tags are kept.
 */
final class CMsgSetStatusRespAdapter extends ProtoAdapter<CMsgSetStatusResp> {
    CMsgSetStatusRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CMsgSetStatusResp.class);
    }

    @Override
    public int encodedSize(CMsgSetStatusResp value) {
        int size = 0;
        // With no known fields the size is only the unknown bytes, 0 for an empty message.
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CMsgSetStatusResp value) throws IOException {
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CMsgSetStatusResp decode(ProtoReader reader) throws IOException {
        CMsgSetStatusRespBuilder builder = new CMsgSetStatusRespBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // With only a default branch, every tag, whatever its number, is stored as an
                // unknown field.
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
