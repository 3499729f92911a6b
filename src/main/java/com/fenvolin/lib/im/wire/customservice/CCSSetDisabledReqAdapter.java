package com.fenvolin.lib.im.wire.customservice;

import com.android.internal.util.Predicate;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * Adapter for CCSSetDisabledReq. uid is tag 1 and state is tag 2.
 */
final class CCSSetDisabledReqAdapter extends ProtoAdapter {
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	CCSSetDisabledReqAdapter() {
		super(FieldEncoding.LENGTH_DELIMITED, CCSSetDisabledReq.class);
	}

	@Override
	public int a(Object value) {
		return computeSize((CCSSetDisabledReq) value);
	}

	@Override
	public void a(com.squareup.wire.s writer, Object value) throws EOFException, InterruptedIOException, ProtocolException {
		encodeMessage(writer, (CCSSetDisabledReq) value);
	}

	@Override
	public Object b(com.squareup.wire.r reader) {
		return decodeMessage(reader);
	}

	public int computeSize(CCSSetDisabledReq req){
		// Null fields add no bytes. This sum must match what encodeMessage writes, unknown fields
		// included.
		return (req.uid != null ? 
		ProtoAdapter.j.a(1, req.uid)
		:0) + (req.state != null ? 
		ProtoAdapter.e.a(2, req.state)
		:0) + req.unknownFields().size();
	}

	public void encodeMessage(com.squareup.wire.s writer, CCSSetDisabledReq req) throws EOFException, InterruptedIOException, ProtocolException{
		if (req.uid != null)
			ProtoAdapter.j.a(writer, 1, req.uid);
		if (req.state != null)
			ProtoAdapter.e.a(writer, 2, req.state);
		writer.a(req.unknownFields());
	}

	public CCSSetDisabledReq decodeMessage(com.squareup.wire.r reader){
		CCSSetDisabledReqBuilder builder = new CCSSetDisabledReqBuilder();
		long token = reader.a();
		while(true) {
			int tag = reader.b();
			// Tag -1 ends the message. The token from before the loop is handed back before
			// building.
			if (tag == -1) {
				reader.a(token);
				return builder.build();
			}
			// A repeated tag keeps its last value. Tags other than 1 and 2 are read raw and handed
			// to the builder.
			switch (tag) {
			case 1:
			builder.setUid(ProtoAdapter.j.b(reader));
			break;
			case 2:
			builder.setState(ProtoAdapter.e.b(reader));
			break;
			default:
			FieldEncoding encoding = reader.c();
			builder.a(tag, encoding, encoding.rawProtoAdapter().b(reader));
			}
		}
	}
}
