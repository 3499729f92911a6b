/*
 * Converts CGroupInfo to protobuf bytes and back. encodedSize and encode visit the six fields in
 * tag order, skip nulls and end with the stored unknown bytes. decode loops over tags until the
 * message ends, sets the matching Builder field, stores any other tag raw, and builds the result.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupInfo: each field by its tag; unknown tags are kept.
 */
final class CGroupInfoAdapter extends ProtoAdapter<CGroupInfo> {
    CGroupInfoAdapter() {
        // LENGTH_DELIMITED: a CGroupInfo nested in another message travels as a length-prefixed
        // block.
        super(FieldEncoding.LENGTH_DELIMITED, CGroupInfo.class);
    }

    @Override
    public int encodedSize(CGroupInfo value) {
        // This is kept in step with encode: any field written there must be counted here too, or a
        // length prefix taken from this size will not match.
        int size = 0;
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        // STRING size counts UTF-8 bytes, not characters: name 'é' costs 1 tag byte, 1 length byte
        // and 2 text bytes, 4 in all.
        if (value.name != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name);
        if (value.headimg != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.headimg);
        if (value.owner != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.owner);
        if (value.notes != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.notes);
        if (value.last_msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(6, value.last_msgid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupInfo value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
        if (value.headimg != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.headimg);
        if (value.owner != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.owner);
        if (value.notes != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.notes);
        if (value.last_msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.last_msgid);
        // Unknown bytes come last, so fields with unknown tags move behind the known ones when a
        // message is re-encoded.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupInfo decode(ProtoReader reader) throws IOException {
        CGroupInfo.Builder builder = new CGroupInfo.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
                case 3: builder.headimg = ProtoAdapter.STRING.decode(reader); break;
                case 4: builder.owner = ProtoAdapter.UINT64.decode(reader); break;
                case 5: builder.notes = ProtoAdapter.STRING.decode(reader); break;
                // A repeated tag replaces the earlier value, so of two tag-6 fields the last one
                // wins.
                case 6: builder.lastMsgid = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
