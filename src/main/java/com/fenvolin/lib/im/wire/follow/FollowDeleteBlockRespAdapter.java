/*
 * Converts the field-less delete-block response to and from protobuf bytes with Wire. With no
 * known tags, encodedSize equals the retained unknown byte count and encode writes those bytes
 * unchanged. decode reads until the message ends and keeps every tag as an unknown field, so
 * nothing a peer sends is lost. An empty response encodes to zero bytes.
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

final class FollowDeleteBlockRespAdapter extends ProtoAdapter<CFollowDeleteBlockResp> {
    FollowDeleteBlockRespAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CFollowDeleteBlockResp.class);
    }

    @Override
    public int encodedSize(CFollowDeleteBlockResp value) {
        // The size is only the unknown bytes, matching what encode writes; 0 when none were kept.
        return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter out, CFollowDeleteBlockResp value) throws IOException {
        out.writeBytes(value.unknownFields());
    }

    @Override
    public CFollowDeleteBlockResp decode(ProtoReader in) throws IOException {
        FollowDeleteBlockRespBuilder builder = new FollowDeleteBlockRespBuilder();
        long token = in.beginMessage();

        while (true) {
            int tag = in.nextTag();
            if (tag == -1) {
                // A -1 tag means this message's bytes are used up, and the token from beginMessage
                // is closed.
                in.endMessage(token);
                return builder.buildFollowDeleteBlockResp();
            }

            // Each tag's wire type is peeked and its raw value read and stored, so the message
            // round-trips intact.
            FieldEncoding fieldEncoding = in.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(in);
            builder.addUnknownField(tag, fieldEncoding, value);
        }
    }
}
