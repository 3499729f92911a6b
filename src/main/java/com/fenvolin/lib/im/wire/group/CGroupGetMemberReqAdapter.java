/*
 * Reads and writes CGroupGetMemberReq, placing gid under tag 1 as a varint unsigned 64-bit value
 * when it is non-null. encodedSize and encode test the same null condition, so the size matches
 * the output. decode fills the builder and keeps unknown tags.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupGetMemberReq: each field by its tag; unknown tags are kept.
 */
final class CGroupGetMemberReqAdapter extends ProtoAdapter<CGroupGetMemberReq> {
    CGroupGetMemberReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupGetMemberReq.class);
    }

    @Override
    public int encodedSize(CGroupGetMemberReq value) {
        int size = 0;
        // Worked size: gid=42 fits in one varint byte, plus 1 tag byte, which is 2. A null gid
        // adds 0.
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupGetMemberReq value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        // Unknown fields follow gid, so a decode and re-encode preserves them.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupGetMemberReq decode(ProtoReader reader) throws IOException {
        GroupGetMemberReqBuilder builder = new GroupGetMemberReqBuilder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // A repeated tag 1 keeps only its last value.
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    // Tags other than 1 are kept by their wire encoding rather than skipped.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        // Must follow the loop with the token from beginMessage so that the reader returns to the
        // enclosing scope.
        reader.endMessage(token);
        return builder.build();
    }
}
