/*
 * Serializes CCSGetStatusReq, a message with a repeated UINT64 field at tag 1. sizeOf and
 * encodeReq read the list from the message's uid field. decodeReq appends each decoded value to
 * the builder's uids list and builds the request once nextTag returns -1. Other tags are kept as
 * unknown fields and written back after the list.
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

final class CCSGetStatusReqAdapter extends ProtoAdapter {
    CCSGetStatusReqAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, CCSGetStatusReq.class);
    }

    public int sizeOf(CCSGetStatusReq value) {
        // Sums a tag plus a varint for each element. For example, two ids below 128 take 2 bytes
        // each, so 4 in total, plus the unknown-field bytes.
        return UINT64.asRepeated().encodedSizeWithTag(1, value.uid) + value.unknownFields().size();
    }

    public void encodeReq(ProtoWriter ostream, CCSGetStatusReq value) throws IOException {
        if(value.uid != null) {
            // Writes every id as its own tag-1 record, in list order.
            UINT64.asRepeated().encodeWithTag(ostream, 1, value.uid);
        }

        ostream.writeBytes(value.unknownFields());
    }

    public CCSGetStatusReq decodeReq(ProtoReader istream) throws IOException {
        CCSGetStatusReqBuilder builder = new CCSGetStatusReqBuilder();
        long token = istream.beginMessage();

        while(true) {
            int tag = istream.nextTag();
            if(tag == -1) {
                istream.endMessage(token);
                return builder.buildReq();
            }

            switch(tag) {
                case 1:
                    // Each tag-1 record holds one id, so the list grows by one per record, in the
                    // order read.
                    builder.uids.add(UINT64.decode(istream));
                    break;
                default:
                    FieldEncoding fieldEncoding = istream.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(istream);
                    builder.addUnknownField(tag, fieldEncoding, value);
            }
        }
    }

	@Override
	public int encodedSize(Object o) {
		return sizeOf((CCSGetStatusReq) o);
	}

	@Override
	public void encode(ProtoWriter ostream, Object value)
			throws IOException {
		encodeReq(ostream, (CCSGetStatusReq) value);
	}

	@Override
	public Object decode(ProtoReader istream) throws IOException {
		return decodeReq(istream);
	}
}
