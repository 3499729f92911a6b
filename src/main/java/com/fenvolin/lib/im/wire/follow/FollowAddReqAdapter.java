/*
 * Converts a request with one optional unsigned 64-bit field, add_uid in tag 1, to and from
 * protobuf bytes with Wire. encodedSize and encode both skip a null add_uid and end with the
 * retained unknown bytes, so the size matches the bytes written. decode sets add_uid on
 * FollowAddReqBuilder and keeps every other tag as an unknown field.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class FollowAddReqAdapter extends ProtoAdapter<CFollowAddReq> {
    FollowAddReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFollowAddReq.class);
    }

    @Override
    public int encodedSize(CFollowAddReq value) {
        int absent = 0;
        // Example: add_uid 127 takes a key byte and a one-byte varint, 2 bytes, while 128 needs a
        // two-byte varint, 3 bytes.
        return (value.add_uid != null ? UINT64.encodedSizeWithTag(1, value.add_uid) : absent) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter out, CFollowAddReq value) throws IOException {
        if (value.add_uid != null) {
            UINT64.encodeWithTag(out, 1, value.add_uid);
        }

        // The unknown bytes go after add_uid, so fields this adapter does not recognise make it
        // through a round trip.
        out.writeBytes(value.unknownFields());
    }

    @Override
    public CFollowAddReq decode(ProtoReader in) throws IOException {
        FollowAddReqBuilder builder = new FollowAddReqBuilder();
        long token = in.beginMessage();

        while (true) {
            int tag = in.nextTag();
            if (tag == -1) {
                // Reaching -1 ends the message; add_uid stays null if tag 1 was absent and takes
                // the last value if it was repeated.
                in.endMessage(token);
                return builder.buildFollowAddReq();
            }

            switch (tag) {
                case 1:
                    builder.setAddUid(UINT64.decode(in));
                    break;
                default:
                    // For any tag but 1, the raw value is read to advance past it and stored as an
                    // unknown field.
                    FieldEncoding fieldEncoding = in.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(in);
                    builder.addUnknownField(tag, fieldEncoding, value);
            }
        }
    }
}
