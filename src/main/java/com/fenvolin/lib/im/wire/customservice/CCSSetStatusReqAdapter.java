/*
 * Converts CCSSetStatusReq messages to and from protobuf bytes with Wire. uid is an unsigned
 * 64-bit varint in field 1, and state and hangup_state are unsigned 32-bit varints in fields 2 and
 * 3. The generic overrides cast their argument and delegate to computeSize, encodeMessage and
 * decodeMessage, and decoding fills a CCSSetStatusReqBuilder.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CCSSetStatusReqAdapter extends ProtoAdapter {
	CCSSetStatusReqAdapter() {
		super(FieldEncoding.LENGTH_DELIMITED, CCSSetStatusReq.class);
	}

	@Override
	public int encodedSize(Object value) {
		return computeSize((CCSSetStatusReq) value);
	}

	@Override
	public void encode(com.squareup.wire.ProtoWriter writer, Object value) throws IOException {
		encodeMessage(writer, (CCSSetStatusReq) value);
	}

	@Override
	public Object decode(com.squareup.wire.ProtoReader reader) throws IOException {
		return decodeMessage(reader);
	}

	public int computeSize(CCSSetStatusReq req){
		// The sizes follow the same null checks as encodeMessage. For example, uid 300, state 1
		// and a null hangup_state give 3 + 2 + 0 = 5 bytes, plus any unknown fields.
		return (req.uid != null ? 
		ProtoAdapter.UINT64.encodedSizeWithTag(1, req.uid)
		:0) + (req.state != null ? 
		ProtoAdapter.UINT32.encodedSizeWithTag(2, req.state)
		:0) + (req.hangup_state != null ? 
		ProtoAdapter.UINT32.encodedSizeWithTag(3, req.hangup_state)
		:0) + req.unknownFields().size();
	}

	public void encodeMessage(com.squareup.wire.ProtoWriter writer, CCSSetStatusReq req) throws IOException{
		if (req.uid != null)
			ProtoAdapter.UINT64.encodeWithTag(writer, 1, req.uid);
		if (req.state != null)
			ProtoAdapter.UINT32.encodeWithTag(writer, 2, req.state);
		if (req.hangup_state != null)
			ProtoAdapter.UINT32.encodeWithTag(writer, 3, req.hangup_state);
		writer.writeBytes(req.unknownFields());
	}

	public CCSSetStatusReq decodeMessage(com.squareup.wire.ProtoReader reader) throws IOException{
		CCSSetStatusReqBuilder builder = new CCSSetStatusReqBuilder();
		long token = reader.beginMessage();
		while(true) {
			int tag = reader.nextTag();
			// At the end of the message, endMessage(token) runs before building so that the
			// reader's limit returns to the enclosing data.
			if (tag == -1) {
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
			case 3:
			// A repeated tag overwrites the earlier value through its setter, so the last
			// occurrence wins. Unknown tags fall through to the default branch and are kept as raw
			// fields.
			builder.setHangupState(ProtoAdapter.UINT32.decode(reader));
			break;
			default:
			FieldEncoding encoding = reader.peekFieldEncoding();
			builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
			}
		}
	}
}
