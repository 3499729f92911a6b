/*
 * Encodes and decodes CGroupSetNicknameNotify. encodedSize and encode test the same three fields
 * in tag order and must agree, since the size is the length prefix when the message is nested.
 * decode reads into CGroupSetNicknameNotify.Builder and builds at the end of the message.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupSetNicknameNotify: each field by its tag; unknown tags are kept.
 */
final class CGroupSetNicknameNotifyAdapter extends ProtoAdapter<CGroupSetNicknameNotify> {
    CGroupSetNicknameNotifyAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupSetNicknameNotify.class);
    }

    @Override
    public int encodedSize(CGroupSetNicknameNotify value) {
        int size = 0;
        if (value.gid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.gid);
        if (value.uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.uid);
        // A nickname costs a key byte, a length varint and its UTF-8 bytes. "ab" under tag 3 takes
        // 4 bytes, and each character outside ASCII takes 2 to 4 bytes.
        if (value.nickname != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.nickname);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupSetNicknameNotify value) throws IOException {
        if (value.gid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.gid);
        if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.uid);
        if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nickname);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupSetNicknameNotify decode(ProtoReader reader) throws IOException {
        CGroupSetNicknameNotify.Builder builder = new CGroupSetNicknameNotify.Builder();
        long token = reader.beginMessage();
        // Reads until nextTag gives -1; a repeated tag keeps the last value, and an absent one
        // stays null.
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.gid = ProtoAdapter.UINT64.decode(reader); break;
                case 2: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
                case 3: builder.nickname = ProtoAdapter.STRING.decode(reader); break;
                default:
                    // Tags outside 1 to 3 are kept as unknown fields, so encode writes them back.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
