/*
 * Converts the field-less follow-add response to and from protobuf bytes with Wire, keeping
 * whatever fields arrive. encodedSize is the unknown byte count, encode writes exactly those
 * bytes, and decode stores every tag it meets as an unknown field. A response with nothing
 * retained encodes to zero bytes.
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

final class FollowAddRespAdapter extends ProtoAdapter<CFollowAddResp> {
    FollowAddRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFollowAddResp.class);
    }

    @Override
    public int encodedSize(CFollowAddResp value) {
        // No declared fields, so the size is only the unknown bytes and stays equal to what encode
        // writes.
        return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter out, CFollowAddResp value) throws IOException {
        out.writeBytes(value.unknownFields());
    }

    @Override
    public CFollowAddResp decode(ProtoReader in) throws IOException {
        FollowAddRespBuilder builder = new FollowAddRespBuilder();
        long token = in.beginMessage();

        while (true) {
            int tag = in.nextTag();
            if (tag == -1) {
                // endMessage is called with the token from beginMessage once nextTag returns -1,
                // ending this message.
                in.endMessage(token);
                return builder.buildFollowAddResp();
            }

            // All tags count as unknown: each raw value is read by wire type and kept, so the
            // response round-trips unchanged.
            FieldEncoding fieldEncoding = in.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(in);
            builder.addUnknownField(tag, fieldEncoding, value);
        }
    }
}
