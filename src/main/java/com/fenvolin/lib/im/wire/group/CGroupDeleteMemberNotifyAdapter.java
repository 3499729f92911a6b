/*
 * Converts CGroupDeleteMemberNotify to and from the protobuf wire format, with tags 1 to 3
 * carrying gid, del_uid and msgid as varint unsigned 64-bit values. encodedSize and encode skip
 * the same null fields, so the reported size matches the bytes written. decode fills a Builder tag
 * by tag and builds the message at the end.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupDeleteMemberNotify: each field by its tag; unknown tags are kept.
 */
final class CGroupDeleteMemberNotifyAdapter extends ProtoAdapter<CGroupDeleteMemberNotify> {
    CGroupDeleteMemberNotifyAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupDeleteMemberNotify.class);
    }

    @Override
    public int encodedSize(CGroupDeleteMemberNotify value) {
        int size = 0;
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        if (value.del_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.del_uid);
        if (value.msgid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.msgid);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupDeleteMemberNotify value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        if (value.del_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.del_uid);
        if (value.msgid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.msgid);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupDeleteMemberNotify decode(ProtoReader reader) throws IOException {
        CGroupDeleteMemberNotify.Builder builder = new CGroupDeleteMemberNotify.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.delUid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.msgid = ProtoAdapter.UINT64.decode(reader); break;
                // An unrecognised tag is read with the raw adapter for its wire encoding and
                // stored, so it survives a decode and re-encode round trip.
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
