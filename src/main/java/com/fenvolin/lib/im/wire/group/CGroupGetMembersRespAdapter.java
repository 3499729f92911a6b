/*
 * Converts CGroupGetMembersResp to and from protobuf form, with each CGroupMemberInfo written as a
 * nested length-delimited message under tag 1. Size and encoding go through the same repeated
 * adapter and list, so they agree. Decoding appends each nested entry in wire order and keeps
 * unrecognised tags.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CGroupGetMembersResp: each field by its tag; unknown tags are kept.
 */
final class CGroupGetMembersRespAdapter extends ProtoAdapter<CGroupGetMembersResp> {
    CGroupGetMembersRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CGroupGetMembersResp.class);
    }

    @Override
    public int encodedSize(CGroupGetMembersResp value) {
        int size = 0;
        // Sums the tag, the length prefix and the body size of each member, and an empty list adds
        // 0.
        size += CGroupMemberInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.group_member_infos);
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CGroupGetMembersResp value) throws IOException {
        // Members are written in list order, and unknown fields follow.
        CGroupMemberInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.group_member_infos);
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CGroupGetMembersResp decode(ProtoReader reader) throws IOException {
        CGroupGetMembersResp.Builder builder = new CGroupGetMembersResp.Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                // Each tag-1 occurrence decodes one nested member and appends it, so n entries on
                // the wire give n list elements.
                case 1: builder.groupMemberInfos.add(CGroupMemberInfo.ADAPTER.decode(reader)); break;
                default:
                    // Other tags are kept raw so that re-encoding writes them back.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
