/*
 * Converts CCSHangSyncNotify messages to and from protobuf bytes with Wire. Field 1 is uid as an
 * unsigned 64-bit varint, and fields 2 and 3 are state and hangup_state as unsigned 32-bit
 * varints. The generic overrides cast their argument and delegate to computeSize, encodeMessage
 * and decodeMessage. Decoding goes through a CCSHangSyncNotifyBuilder that has one setter per
 * field.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CCSHangSyncNotifyAdapter extends ProtoAdapter {
	CCSHangSyncNotifyAdapter() {
		super(FieldEncoding.LENGTH_DELIMITED, CCSHangSyncNotify.class);
	}

	@Override
	public int encodedSize(Object value) {
		return computeSize((CCSHangSyncNotify) value);
	}

	@Override
	public void encode(com.squareup.wire.ProtoWriter writer, Object value) throws IOException {
		encodeMessage(writer, (CCSHangSyncNotify) value);
	}

	@Override
	public Object decode(com.squareup.wire.ProtoReader reader) throws IOException {
		return decodeMessage(reader);
	}

	public int computeSize(CCSHangSyncNotify notify){
		// Each non-null field counts a one-byte tag plus its varint. A uid of 300 takes 2 varint
		// bytes, so 3 bytes in all, and a state of 5 takes 2 bytes. A null field counts 0, but a
		// field set to 0 is not null and still counts.
		return (notify.uid != null ? 
		ProtoAdapter.UINT64.encodedSizeWithTag(1, notify.uid)
		:0) + (notify.state != null ? 
		ProtoAdapter.UINT32.encodedSizeWithTag(2, notify.state)
		:0) + (notify.hangup_state != null ? 
		ProtoAdapter.UINT32.encodedSizeWithTag(3, notify.hangup_state)
		:0) + notify.unknownFields().size();
	}

	public void encodeMessage(com.squareup.wire.ProtoWriter writer, CCSHangSyncNotify notify) throws IOException{
		if (notify.uid != null)
			ProtoAdapter.UINT64.encodeWithTag(writer, 1, notify.uid);
		if (notify.state != null)
			ProtoAdapter.UINT32.encodeWithTag(writer, 2, notify.state);
		// Fields are written in tag order 1, 2, 3 with the same null checks as computeSize, so the
		// written length matches the computed size.
		if (notify.hangup_state != null)
			ProtoAdapter.UINT32.encodeWithTag(writer, 3, notify.hangup_state);
		writer.writeBytes(notify.unknownFields());
	}

	public CCSHangSyncNotify decodeMessage(com.squareup.wire.ProtoReader reader) throws IOException{
		CCSHangSyncNotifyBuilder builder = new CCSHangSyncNotifyBuilder();
		long token = reader.beginMessage();
		while(true) {
			int tag = reader.nextTag();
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
			// occurrence wins.
			builder.setHangupState(ProtoAdapter.UINT32.decode(reader));
			break;
			default:
			FieldEncoding encoding = reader.peekFieldEncoding();
			builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
			}
		}
	}
}
