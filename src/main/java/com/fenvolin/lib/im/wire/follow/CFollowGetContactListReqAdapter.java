/*
 * Protobuf codec for CFollowGetContactListReq with three optional scalars: index and count as
 * unsigned 32-bit varints under tags 1 and 2, and here as an unsigned 64-bit varint under tag 3.
 * encodedSize and encode go through the fields in the same order and skip null ones, so the
 * computed size matches the bytes written. decode fills a builder tag by tag.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CFollowGetContactListReq: each field by its tag; unknown tags are kept.
 */
final class CFollowGetContactListReqAdapter extends ProtoAdapter<CFollowGetContactListReq> {
    CFollowGetContactListReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFollowGetContactListReq.class);
    }

    @Override
    public int encodedSize(CFollowGetContactListReq value) {
        int size = 0;
        // Example: index 0 still costs 2 bytes, a key and a one-byte varint, because only null is
        // skipped; count 200 costs 3 and here 1 costs 2, 7 bytes in all.
        if (value.index != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.index);
        if (value.count != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.count);
        if (value.here != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.here);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CFollowGetContactListReq value) throws IOException {
        if (value.index != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.index);
        if (value.count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.count);
        if (value.here != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.here);
        // Unknown fields go last, after the known tags, taking exactly the bytes encodedSize added
        // for them.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CFollowGetContactListReq decode(ProtoReader reader) throws IOException {
        FollowGetContactListReqBuilder builder = new FollowGetContactListReqBuilder();
        long token = reader.beginMessage();
        // A tag seen twice keeps its last value; tag -1 from nextTag ends the loop.
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.index = ProtoAdapter.UINT32.decode(reader); break;
                case 2: builder.count = ProtoAdapter.UINT32.decode(reader); break;
                case 3: builder.here = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Other tags are kept raw with their encoding so that re-encoding this request
                    // preserves them.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
