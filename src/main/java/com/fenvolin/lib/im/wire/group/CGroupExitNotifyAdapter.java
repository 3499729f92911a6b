/*
 * Reads and writes CGroupExitNotify in protobuf form, with gid under tag 1 and exit_uid under tag
 * 2, both as varint unsigned 64-bit values. encodedSize and encode check the same null conditions
 * in the same order, so the size always agrees with what encode emits. decode gathers fields into
 * a Builder until the message's bytes end.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupExitNotify: each field by its tag; unknown tags are kept.
 */
final class CGroupExitNotifyAdapter extends ProtoAdapter<CGroupExitNotify> {
    CGroupExitNotifyAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupExitNotify.class);
    }

    @Override
    public int encodedSize(CGroupExitNotify value) {
        // Worked size: gid=1 and exit_uid=1 take 2 bytes each, a tag byte plus a value byte, for 4
        // in total before unknown fields.
        int size = 0;
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        if (value.exit_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.exit_uid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupExitNotify value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        if (value.exit_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.exit_uid);
        // Unknown fields are written last, after every known tag.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupExitNotify decode(ProtoReader reader) throws IOException {
        CGroupExitNotify.Builder builder = new CGroupExitNotify.Builder();
        // The token ties this loop to the current message's length, and endMessage must receive
        // the same token.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.exitUid = ProtoAdapter.UINT64.decode(reader); break;
                // Tags other than 1 and 2 are decoded raw by wire encoding and kept on the
                // builder.
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
