/*
 * Protobuf codec for CFollowDeleteContactReq, whose only known field is an unsigned 64-bit uid
 * under tag 1. encode writes it when set and then the kept unknown bytes, and encodedSize counts
 * the same bytes. decode reads tags until the end of the message into a builder.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CFollowDeleteContactReq: each field by its tag; unknown tags are kept.
 */
final class CFollowDeleteContactReqAdapter extends ProtoAdapter<CFollowDeleteContactReq> {
    CFollowDeleteContactReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFollowDeleteContactReq.class);
    }

    @Override
    public int encodedSize(CFollowDeleteContactReq value) {
        int size = 0;
        // Example: uid 1 takes one key byte and one varint byte, 2 bytes; uid 300 takes 3; a null
        // uid adds nothing.
        if (value.uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CFollowDeleteContactReq value) throws IOException {
        if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CFollowDeleteContactReq decode(ProtoReader reader) throws IOException {
        FollowDeleteContactReqBuilder builder = new FollowDeleteContactReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // If tag 1 occurs more than once, the last value read is the one kept.
                case 1: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Unknown tags are decoded by their wire encoding and stored, so encode can
                    // write them back after uid.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
