/*
 * Converts CCSGetStatusResp messages to and from protobuf bytes with the Wire library, where field
 * 1 holds a repeated list of CustomStatusInfo entries. The generic encodedSize, encode and decode
 * overrides cast their argument and hand off to computeSize, encodeMessage and decodeMessage. Wire
 * sizes a nested message before writing it, so computeSize must count exactly the bytes
 * encodeMessage writes.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CCSGetStatusRespAdapter extends ProtoAdapter {
	CCSGetStatusRespAdapter() {
		super(FieldEncoding.LENGTH_DELIMITED, CCSGetStatusResp.class);
	}

	@Override
	public int encodedSize(Object value) {
		return computeSize((CCSGetStatusResp) value);
	}

	@Override
	public void encode(com.squareup.wire.ProtoWriter writer, Object value) throws IOException {
		encodeMessage(writer, (CCSGetStatusResp) value);
	}

	@Override
	public Object decode(com.squareup.wire.ProtoReader reader) throws IOException {
		return decodeMessage(reader);
	}

	public int computeSize(CCSGetStatusResp resp){
		// Each list element is sized with its own tag and length prefix, and the raw bytes of
		// unrecognised fields kept from decoding are added on.
		return CustomStatusInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, resp.services) + resp.unknownFields().size();
	}

	public void encodeMessage(com.squareup.wire.ProtoWriter writer, CCSGetStatusResp resp) throws IOException{
		if (resp.services != null)
			CustomStatusInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, resp.services);
		// Unknown fields are written after the known ones, so fields this adapter does not know
		// survive a decode and re-encode.
		writer.writeBytes(resp.unknownFields());
	}

	public CCSGetStatusResp decodeMessage(com.squareup.wire.ProtoReader reader) throws IOException{
		CCSGetStatusRespBuilder builder = new CCSGetStatusRespBuilder();
		long token = reader.beginMessage();
		while(true) {
			int tag = reader.nextTag();
			if (tag == -1) {
				reader.endMessage(token);
				return builder.buildResp();
			}
			switch (tag) {
			case 1:
			// Each occurrence of tag 1 appends one decoded entry, so the list keeps the order seen
			// on the wire.
			builder.statuses.add(CustomStatusInfo.ADAPTER.decode(reader));
			break;
			default:
			FieldEncoding encoding = reader.peekFieldEncoding();
			builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
			}
		}
	}
}
