/*
 * Encodes and decodes CMsgCommonResp, a message with no declared fields, so every field on the
 * wire is carried as an unknown field. decode reads each tag raw until nextTag returns -1 and
 * stores it on a CMsgCommonRespBuilder. encode writes those stored bytes back verbatim, and
 * encodedSize is just their length, so an empty message sizes to 0.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class CMsgCommonRespAdapter extends ProtoAdapter<CMsgCommonResp>
{
	CMsgCommonRespAdapter() {
	    super(FieldEncoding.LENGTH_DELIMITED, CMsgCommonResp.class);
	}

	@Override
	public int encodedSize(CMsgCommonResp resp) {
	    return resp.unknownFields().size();
	}

	@Override
	public void encode(ProtoWriter writer, CMsgCommonResp resp) throws IOException {
	    writer.writeBytes(resp.unknownFields());
	}

	@Override
	public CMsgCommonResp decode(ProtoReader reader) throws IOException {
	    CMsgCommonRespBuilder builder = new CMsgCommonRespBuilder();
	    long token = reader.beginMessage();
	    while (true)
	    {
	        int i = reader.nextTag();
	        if (i == -1) break;
	        FieldEncoding encoding = reader.peekFieldEncoding();
	        builder.addUnknownField(i, encoding, encoding.rawProtoAdapter().decode(reader));
	    }
	    reader.endMessage(token);
	    return builder.buildCommonResp();
	}
}
