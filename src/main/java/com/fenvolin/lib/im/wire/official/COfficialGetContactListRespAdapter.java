/*
 * Encodes and decodes COfficialGetContactListResp by handing each contact to COfficialInfo.ADAPTER
 * under tag 1. Any other tags are kept as unknown fields.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for COfficialGetContactListResp: each field by its tag; unknown tags are kept.
 */
final class COfficialGetContactListRespAdapter extends ProtoAdapter<COfficialGetContactListResp> {
    COfficialGetContactListRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, COfficialGetContactListResp.class);
    }

    @Override
    public int encodedSize(COfficialGetContactListResp value) {
        int size = 0;
        // The repeated adapter counts one tag-1 entry per contact, each with its own length
        // prefix, so an empty list adds 0 bytes.
        size += COfficialInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.contacts);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, COfficialGetContactListResp value) throws IOException {
        // Contacts are written in list order, before any unknown bytes.
        COfficialInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.contacts);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public COfficialGetContactListResp decode(ProtoReader reader) throws IOException {
        COfficialGetContactListResp.Builder builder = new COfficialGetContactListResp.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each tag-1 occurrence decodes one contact and appends it, so entries keep their
                // wire order and duplicates are kept.
                case 1: builder.contacts.add(COfficialInfo.ADAPTER.decode(reader)); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
