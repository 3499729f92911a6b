/*
 * Converts CustomStatusInfo to and from protobuf bytes through Wire's ProtoAdapter. uid travels at
 * tag 1 as UINT64, and state and hangup_state travel at tags 2 and 3 as UINT32. Decoding fills a
 * CustomStatusInfoBuilder and returns buildStatus once the reader reports the end; tags other than
 * 1 to 3 are kept as unknown fields. The untyped overrides cast and forward to the typed sizeOf,
 * encodeInfo and decodeInfo, which must agree on tags and types.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CustomStatusInfoAdapter extends ProtoAdapter {
    CustomStatusInfoAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CustomStatusInfo.class);
    }

    public int sizeOf(CustomStatusInfo value) {
        // Each null field contributes 0. For example, state 1 and hangup_state 0 with no uid
        // measure 2 plus 2, so 4 bytes, since each tag and each small varint takes one byte.
        return (value.uid != null?UINT64.encodedSizeWithTag(1, value.uid):0) + (value.state != null?UINT32.encodedSizeWithTag(2, value.state):0) + (value.hangup_state != null?UINT32.encodedSizeWithTag(3, value.hangup_state):0) + value.unknownFields().size();
    }

    /**
     * Writes tags in ascending order, skipping nulls, then appends the retained unknown-field
     * bytes.
     */
    public void encodeInfo(ProtoWriter ostream, CustomStatusInfo value) throws IOException {
        if(value.uid != null) {
            UINT64.encodeWithTag(ostream, 1, value.uid);
        }

        if(value.state != null) {
            UINT32.encodeWithTag(ostream, 2, value.state);
        }

        if(value.hangup_state != null) {
            UINT32.encodeWithTag(ostream, 3, value.hangup_state);
        }

        ostream.writeBytes(value.unknownFields());
    }

    public CustomStatusInfo decodeInfo(ProtoReader istream) throws IOException {
        CustomStatusInfoBuilder builder = new CustomStatusInfoBuilder();
        long token = istream.beginMessage();

        while(true) {
            int tag = istream.nextTag();
            // -1 marks the end of this message's bytes and is the only way out of the loop.
            if(tag == -1) {
                istream.endMessage(token);
                return builder.buildStatus();
            }

            switch(tag) {
                case 1:
                    builder.setUid(UINT64.decode(istream));
                    break;
                case 2:
                    builder.setState(UINT32.decode(istream));
                    break;
                case 3:
                    builder.setHangupState(UINT32.decode(istream));
                    break;
                default:
                    // The encoding is peeked first, so the matching raw adapter can read the value
                    // and move past it.
                    FieldEncoding fieldEncoding = istream.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(istream);
                    builder.addUnknownField(tag, fieldEncoding, value);
            }
        }
    }

	@Override
	public int encodedSize(Object o) {
		return sizeOf((CustomStatusInfo) o);
	}

	@Override
	public void encode(ProtoWriter ostream, Object value)
			throws IOException {
		encodeInfo(ostream, (CustomStatusInfo) value);
	}

	@Override
	public Object decode(ProtoReader istream) throws IOException {
		return decodeInfo(istream);
	}
}
