/*
 * Converts CMsgGetLatestMsgResp to and from protobuf bytes with Wire. The message has a repeated
 * CMsgPBContent list as field 1 and optional UINT64 last_msgtime and last_msgid as fields 2 and 3,
 * followed by unknown fields. decode collects the elements in wire order and sets the scalars on a
 * CMsgGetLatestMsgRespBuilder.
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

final class CMsgGetLatestMsgRespAdapter extends ProtoAdapter<CMsgGetLatestMsgResp>
{
	CMsgGetLatestMsgRespAdapter() {
	    super(FieldEncoding.LENGTH_DELIMITED, CMsgGetLatestMsgResp.class);
	}

	@Override
	public int encodedSize(CMsgGetLatestMsgResp resp) {
	    int lastMsgidSize = 0;
	    // Per element this counts one key byte, a length prefix and the element's own encodedSize;
	    // three elements of 4 bytes each give 3 × 6 = 18.
	    int msgsSize = CMsgPBContent.ADAPTER.asRepeated().encodedSizeWithTag(1, resp.msgs);
	    int lastMsgtimeSize;
	    if (resp.last_msgtime != null)
	      lastMsgtimeSize = ProtoAdapter.UINT64.encodedSizeWithTag(2, resp.last_msgtime);
	    else
	      lastMsgtimeSize = 0;
	    if (resp.last_msgid != null)
	      lastMsgidSize = ProtoAdapter.UINT64.encodedSizeWithTag(3, resp.last_msgid);
	    // Unknown fields are added last, matching the final writeBytes call in encode.
	    return lastMsgidSize + (lastMsgtimeSize + msgsSize) + resp.unknownFields().size();
	}

	@Override
	public void encode(ProtoWriter writer, CMsgGetLatestMsgResp resp) throws IOException {
	    if (resp.msgs != null)
	      CMsgPBContent.ADAPTER.asRepeated().encodeWithTag(writer, 1, resp.msgs);
	    if (resp.last_msgtime != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 2, resp.last_msgtime);
	    if (resp.last_msgid != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 3, resp.last_msgid);
	    // Unrecognised fields kept from decoding follow the known ones.
	    writer.writeBytes(resp.unknownFields());
	}

	@Override
	public CMsgGetLatestMsgResp decode(ProtoReader reader) throws IOException {
	    CMsgGetLatestMsgRespBuilder builder = new CMsgGetLatestMsgRespBuilder();
	    long token = reader.beginMessage();
	    while (true) {
	      int tag = reader.nextTag();
	      if (tag == -1)
	        break;
	      switch (tag) {
	      case 1:
	        // Field 1 may repeat; each occurrence is one CMsgPBContent decoded by its own adapter
	        // and appended in arrival order.
	        builder.msgs.add(CMsgPBContent.ADAPTER.decode(reader));
	        break;
	      case 2:
	        builder.setLastMsgtime(ProtoAdapter.UINT64.decode(reader));
	        break;
	      case 3:
	        builder.setLastMsgid(ProtoAdapter.UINT64.decode(reader));
	        break;
	      default:
	        // Tags other than 1 to 3 are read raw and kept so that re-encoding the response writes
	        // them back.
	        FieldEncoding encoding = reader.peekFieldEncoding();
	        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
	      }
	    }
	    reader.endMessage(token);
	    return builder.buildResp();
	}
}
