/*
 * Converts CustomServiceInfo between objects and protobuf bytes through Wire's ProtoAdapter. Seven
 * fields map to tags 1 to 7: uid as UINT64; sid, account_id, name and headimg as STRING; and state
 * and hangup_state as UINT32. sizeOf, encodeInfo and decodeInfo must stay in step on these tags
 * and types. Wire uses the size to write the length prefix when this message is nested, so a
 * mismatch corrupts the surrounding bytes. Tags outside 1 to 7 are kept as unknown fields.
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

final class CustomServiceInfoAdapter extends ProtoAdapter {
    CustomServiceInfoAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CustomServiceInfo.class);
    }

    public int sizeOf(CustomServiceInfo value) {
        // Each null field adds 0. For example, a value with only uid set to 5 and no unknown
        // fields measures 2 bytes: one for tag 1 and one for the varint 5.
        return (value.uid != null?UINT64.encodedSizeWithTag(1, value.uid):0) + (value.sid != null?STRING.encodedSizeWithTag(2, value.sid):0) + (value.account_id != null?STRING.encodedSizeWithTag(3, value.account_id):0) + (value.name != null?STRING.encodedSizeWithTag(4, value.name):0) + (value.headimg != null?STRING.encodedSizeWithTag(5, value.headimg):0) + (value.state != null?UINT32.encodedSizeWithTag(6, value.state):0) + (value.hangup_state != null?UINT32.encodedSizeWithTag(7, value.hangup_state):0) + value.unknownFields().size();
    }

    /**
     * Fields are written in tag order, each skipped when null, followed by the retained
     * unknown-field bytes.
     */
    public void encodeInfo(ProtoWriter ostream, CustomServiceInfo value) throws IOException {
        if(value.uid != null) {
            UINT64.encodeWithTag(ostream, 1, value.uid);
        }

        // STRING writes a length prefix followed by the UTF-8 bytes of the text.
        if(value.sid != null) {
            STRING.encodeWithTag(ostream, 2, value.sid);
        }

        if(value.account_id != null) {
            STRING.encodeWithTag(ostream, 3, value.account_id);
        }

        if(value.name != null) {
            STRING.encodeWithTag(ostream, 4, value.name);
        }

        if(value.headimg != null) {
            STRING.encodeWithTag(ostream, 5, value.headimg);
        }

        if(value.state != null) {
            UINT32.encodeWithTag(ostream, 6, value.state);
        }

        if(value.hangup_state != null) {
            UINT32.encodeWithTag(ostream, 7, value.hangup_state);
        }

        ostream.writeBytes(value.unknownFields());
    }

    public CustomServiceInfo decodeInfo(ProtoReader istream) throws IOException {
        CustomServiceInfoBuilder builder = new CustomServiceInfoBuilder();
        // The token marks this message's bounds and must be handed to endMessage before returning.
        long token = istream.beginMessage();

        while(true) {
            int tag = istream.nextTag();
            if(tag == -1) {
                istream.endMessage(token);
                return builder.build();
            }

            switch(tag) {
                case 1:
                    builder.setUid(UINT64.decode(istream));
                    break;
                case 2:
                    // Strings are decoded as UTF-8, matching STRING on the encode side.
                    builder.setSid(STRING.decode(istream));
                    break;
                case 3:
                    builder.setAccountId(STRING.decode(istream));
                    break;
                case 4:
                    builder.setName(STRING.decode(istream));
                    break;
                case 5:
                    builder.setHeadimg(STRING.decode(istream));
                    break;
                case 6:
                    // UINT32 values arrive as varints and are held in a Java Integer, so values
                    // above Integer.MAX_VALUE appear negative.
                    builder.setState(UINT32.decode(istream));
                    break;
                case 7:
                    builder.setHangupState(UINT32.decode(istream));
                    break;
                default:
                    // An unknown tag is consumed with the raw adapter for its wire encoding and
                    // kept, so encodeInfo can write it back.
                    FieldEncoding fieldEncoding = istream.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(istream);
                    builder.addUnknownField(tag, fieldEncoding, value);
            }
        }
    }

	@Override
	public int encodedSize(Object o) {
		return sizeOf((CustomServiceInfo) o);
	}

	@Override
	public void encode(ProtoWriter ostream, Object value)
			throws IOException {
		// The cast throws ClassCastException for any other object type.
		encodeInfo(ostream, (CustomServiceInfo) value);
	}

	@Override
	public Object decode(ProtoReader istream) throws IOException {
		return decodeInfo(istream);
	}
}
