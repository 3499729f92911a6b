/*
 * Converts CCSSetDisabledReq messages to and from protobuf bytes with Wire: uid is an unsigned
 * 64-bit varint in field 1 and state is an unsigned 32-bit varint in field 2. The generic
 * overrides cast their argument and delegate to computeSize, encodeMessage and decodeMessage, and
 * decoding fills a CCSSetDisabledReqBuilder.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CCSSetDisabledReqAdapter extends ProtoAdapter {
	CCSSetDisabledReqAdapter() {
		super(FieldEncoding.LENGTH_DELIMITED, CCSSetDisabledReq.class);
	}

	@Override
	public int encodedSize(Object value) {
		return computeSize((CCSSetDisabledReq) value);
	}

	@Override
	public void encode(com.squareup.wire.ProtoWriter writer, Object value) throws IOException {
		encodeMessage(writer, (CCSSetDisabledReq) value);
	}

	@Override
	public Object decode(com.squareup.wire.ProtoReader reader) throws IOException {
		return decodeMessage(reader);
	}

	public int computeSize(CCSSetDisabledReq req){
		// Only non-null fields are counted, each as a tag byte plus its varint. With uid 1 and
		// state 0 the size is 2 + 2 = 4 bytes before unknown fields.
		return (req.uid != null ? 
		ProtoAdapter.UINT64.encodedSizeWithTag(1, req.uid)
		:0) + (req.state != null ? 
		ProtoAdapter.UINT32.encodedSizeWithTag(2, req.state)
		:0) + req.unknownFields().size();
	}

	public void encodeMessage(com.squareup.wire.ProtoWriter writer, CCSSetDisabledReq req) throws IOException{
		if (req.uid != null)
			ProtoAdapter.UINT64.encodeWithTag(writer, 1, req.uid);
		if (req.state != null)
			ProtoAdapter.UINT32.encodeWithTag(writer, 2, req.state);
		writer.writeBytes(req.unknownFields());
	}

	public CCSSetDisabledReq decodeMessage(com.squareup.wire.ProtoReader reader) throws IOException{
		CCSSetDisabledReqBuilder builder = new CCSSetDisabledReqBuilder();
		long token = reader.beginMessage();
		while(true) {
			int tag = reader.nextTag();
			if (tag == -1) {
				// endMessage(token) runs before building so that the reader's limit returns to the
				// enclosing data.
				reader.endMessage(token);
				return builder.build();
			}
			switch (tag) {
			case 1:
			builder.setUid(ProtoAdapter.UINT64.decode(reader));
			break;
			case 2:
			builder.setState(ProtoAdapter.UINT32.decode(reader));
			break;
			default:
			// Tags other than 1 and 2 are read according to their wire type and kept as unknown
			// fields, not dropped.
			FieldEncoding encoding = reader.peekFieldEncoding();
			builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
			}
		}
	}
}
