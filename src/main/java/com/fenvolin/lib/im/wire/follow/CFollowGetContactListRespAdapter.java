/*
 * Protobuf codec for CFollowGetContactListResp. Both contact lists go through CContactInfo.ADAPTER
 * as repeated fields, with each entry written as its own tagged, length-prefixed record, and time
 * follows as an optional unsigned 64-bit value. decode appends one CContactInfo to the matching
 * builder list for every tag 1 or 2 it meets, so the order within each list follows the wire
 * order.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CFollowGetContactListResp: each field by its tag; unknown tags are kept.
 */
final class CFollowGetContactListRespAdapter extends ProtoAdapter<CFollowGetContactListResp> {
    CFollowGetContactListRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFollowGetContactListResp.class);
    }

    @Override
    public int encodedSize(CFollowGetContactListResp value) {
        int size = 0;
        // Unlike time, the lists are counted without a null check; an empty list adds 0 bytes, and
        // each entry adds its key, a length varint and the entry's own encoded size.
        size += CContactInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.contacts);
        size += CContactInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.del_contacts);
        if (value.time != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.time);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CFollowGetContactListResp value) throws IOException {
        CContactInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.contacts);
        CContactInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.del_contacts);
        if (value.time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.time);
        // The raw unknown bytes come after the known fields, matching the final term of
        // encodedSize.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CFollowGetContactListResp decode(ProtoReader reader) throws IOException {
        CFollowGetContactListResp.Builder builder = new CFollowGetContactListResp.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each tag-1 or tag-2 field is one nested CContactInfo and is appended, so two
                // such fields give a two-entry list, while a second time value replaces the first.
                case 1: builder.contacts.add(CContactInfo.ADAPTER.decode(reader)); break;
                case 2: builder.delContacts.add(CContactInfo.ADAPTER.decode(reader)); break;
                case 3: builder.time = ProtoAdapter.UINT64.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        // build hands the collected lists to the constructor, which freezes copies of them.
        return builder.build();
    }
}
