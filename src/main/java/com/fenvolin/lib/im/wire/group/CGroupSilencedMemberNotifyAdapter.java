/*
 * Converts CGroupSilencedMemberNotify to and from protobuf bytes with the Wire runtime.
 * encodedSize and encode visit the three UINT64 fields in tag order 1 to 3, skip any that are
 * null, then append the message's retained unknown bytes. decode goes the other way through a
 * Builder. The size and the written bytes must agree, because Wire writes the size as the length
 * prefix when this message is nested.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupSilencedMemberNotify: each field by its tag; unknown tags are kept.
 */
final class CGroupSilencedMemberNotifyAdapter extends ProtoAdapter<CGroupSilencedMemberNotify> {
    CGroupSilencedMemberNotifyAdapter() {
        // LENGTH_DELIMITED makes Wire frame this message as a length-prefixed field when it is
        // embedded in another message.
        super(FieldEncoding.LENGTH_DELIMITED, CGroupSilencedMemberNotify.class);
    }

    @Override
    public int encodedSize(CGroupSilencedMemberNotify value) {
        int size = 0;
        // Each present field costs a key byte plus its varint. For example, gid = 300 at tag 1
        // takes 1 + 2 = 3 bytes.
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        if (value.sil_uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.sil_uid);
        if (value.turn != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.turn);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupSilencedMemberNotify value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        if (value.sil_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.sil_uid);
        if (value.turn != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.turn);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupSilencedMemberNotify decode(ProtoReader reader) throws IOException {
        CGroupSilencedMemberNotify.Builder builder = new CGroupSilencedMemberNotify.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // If a tag appears twice, the later assignment overwrites the earlier one, so the
                // last occurrence wins.
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.silUid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.turn = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
