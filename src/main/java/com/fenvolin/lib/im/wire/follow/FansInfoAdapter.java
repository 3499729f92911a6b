/*
 * Converts a two-field message, uid in tag 1 and last_msgid in tag 2, both unsigned 64-bit
 * varints, to and from protobuf bytes with Wire. encodedSize and encode cover the same non-null
 * fields in the same order and end with the retained unknown bytes. decode fills a FansInfoBuilder
 * and keeps unrecognised tags, so encode can write them again.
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

final class FansInfoAdapter extends ProtoAdapter<CFansInfo> {
    FansInfoAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFansInfo.class);
    }

    @Override
    public int encodedSize(CFansInfo value) {
        int absent = 0;
        // Example: uid 1 with last_msgid null gives a one-byte key plus a one-byte varint, 2
        // bytes, plus the size of any unknown fields.
        return (value.uid != null ? UINT64.encodedSizeWithTag(1, value.uid) : absent) + (value.last_msgid != null ? UINT64.encodedSizeWithTag(2, value.last_msgid) : absent) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter out, CFansInfo value) throws IOException {
        if (value.uid != null) {
            UINT64.encodeWithTag(out, 1, value.uid);
        }

        if (value.last_msgid != null) {
            UINT64.encodeWithTag(out, 2, value.last_msgid);
        }

        // Writing the unknown bytes last keeps extra fields from a peer alive across a
        // decode-then-encode round trip.
        out.writeBytes(value.unknownFields());
    }

    @Override
    public CFansInfo decode(ProtoReader in) throws IOException {
        FansInfoBuilder builder = new FansInfoBuilder();
        long token = in.beginMessage();

        while (true) {
            int tag = in.nextTag();
            // At the end of the message the token is closed before the builder makes the result; a
            // repeated tag overwrites, so the last occurrence wins.
            if (tag == -1) {
                in.endMessage(token);
                return builder.buildFansInfo();
            }

            switch (tag) {
                case 1:
                    builder.setUid(UINT64.decode(in));
                    break;
                case 2:
                    builder.setLastMsgid(UINT64.decode(in));
                    break;
                default:
                    // For any other tag, the raw value is read to move the reader past it and is
                    // stored as an unknown field rather than dropped.
                    FieldEncoding fieldEncoding = in.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(in);
                    builder.addUnknownField(tag, fieldEncoding, value);
            }
        }
    }
}
