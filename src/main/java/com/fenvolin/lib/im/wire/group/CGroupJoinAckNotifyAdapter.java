/*
 * Converts CGroupJoinAckNotify to protobuf bytes and back. encodedSize and encode skip null fields
 * and write the rest in tag order 1 to 4, followed by the stored unknown bytes. decode fills a
 * Builder field for each known tag until the message ends.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupJoinAckNotify: each field by its tag; unknown tags are kept.
 */
final class CGroupJoinAckNotifyAdapter extends ProtoAdapter<CGroupJoinAckNotify> {
    CGroupJoinAckNotifyAdapter() {
        // LENGTH_DELIMITED, as for any message type, so the message can be nested behind a length
        // prefix.
        super(FieldEncoding.LENGTH_DELIMITED, CGroupJoinAckNotify.class);
    }

    @Override
    public int encodedSize(CGroupJoinAckNotify value) {
        int size = 0;
        // A UINT64 varint takes 1 byte for every 7 bits: gid 300 needs 2 value bytes plus 1 tag
        // byte, 3 in all.
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        if (value.from_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.from_uid);
        if (value.join_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.join_uid);
        if (value.note != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.note);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupJoinAckNotify value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        if (value.from_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.from_uid);
        if (value.join_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.join_uid);
        if (value.note != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.note);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupJoinAckNotify decode(ProtoReader reader) throws IOException {
        CGroupJoinAckNotify.Builder builder = new CGroupJoinAckNotify.Builder();
        // The token from beginMessage is handed back to endMessage after the loop, which closes
        // this message's bounds on the reader.
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.fromUid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.joinUid = ProtoAdapter.UINT64.decode(reader); break;
                case 4: builder.note = ProtoAdapter.STRING.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Any other tag is read raw and stored, so encode writes it back after the
                    // known fields.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
