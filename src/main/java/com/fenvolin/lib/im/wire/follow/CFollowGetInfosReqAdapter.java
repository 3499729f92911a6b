/*
 * Protobuf codec for CFollowGetInfosReq, whose one known field is a repeated unsigned 64-bit uid
 * list under tag 1. encode and encodedSize both use the repeated form of UINT64. decode appends
 * each tag-1 value to the builder's uids list in wire order.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CFollowGetInfosReq: each field by its tag; unknown tags are kept.
 */
final class CFollowGetInfosReqAdapter extends ProtoAdapter<CFollowGetInfosReq> {
    CFollowGetInfosReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFollowGetInfosReq.class);
    }

    @Override
    public int encodedSize(CFollowGetInfosReq value) {
        int size = 0;
        // Each id is written as its own tagged varint, not packed: uids [1, 300] cost 2 plus 3, 5
        // bytes, and an empty list costs 0.
        size += ProtoAdapter.UINT64.asRepeated().encodedSizeWithTag(1, value.uids);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CFollowGetInfosReq value) throws IOException {
        ProtoAdapter.UINT64.asRepeated().encodeWithTag(writer, 1, value.uids);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CFollowGetInfosReq decode(ProtoReader reader) throws IOException {
        FollowGetInfosReqBuilder builder = new FollowGetInfosReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each tag-1 field adds one id and duplicates are kept, so the list may repeat an
                // id.
                case 1: builder.uids.add(ProtoAdapter.UINT64.decode(reader)); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Other tags are stored raw with their encoding, so they are written back
                    // after the ids.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
