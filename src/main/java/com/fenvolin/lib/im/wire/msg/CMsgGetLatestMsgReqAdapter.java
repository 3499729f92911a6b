/*
 * Encodes and decodes CMsgGetLatestMsgReq with Wire, using uid 1, limit 2, start_msgtime 3 and
 * start_msgid 4, plus unknown fields. encodedSize and encode skip each null field in the same
 * order and with the same numbers, so the reported size matches the written bytes. decode sends
 * known tags to CMsgGetLatestMsgReqBuilder setters and keeps the rest raw before building.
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

final class CMsgGetLatestMsgReqAdapter extends ProtoAdapter<CMsgGetLatestMsgReq>
{
	CMsgGetLatestMsgReqAdapter() {
	    super(FieldEncoding.LENGTH_DELIMITED, CMsgGetLatestMsgReq.class);
	}

	@Override
	public int encodedSize(CMsgGetLatestMsgReq req) {
	    // Each present field costs one key byte, since all numbers are below 16, plus its varint;
	    // start_msgtime 1 with tag 3 is 2 bytes, while a null field adds 0.
	    int startMsgidSize = 0;
	    int uidSize;
	    if (req.uid != null)
	      uidSize = ProtoAdapter.UINT64.encodedSizeWithTag(1, req.uid);
	    else
	      uidSize = 0;
	    int limitSize;
	    if (req.limit != null)
	      limitSize = ProtoAdapter.UINT32.encodedSizeWithTag(2, req.limit);
	    else
	      limitSize = 0;
	    int startMsgtimeSize;
	    if (req.start_msgtime != null)
	      startMsgtimeSize = ProtoAdapter.UINT64.encodedSizeWithTag(3, req.start_msgtime);
	    else
	      startMsgtimeSize = 0;
	    if (req.start_msgid != null)
	      startMsgidSize = ProtoAdapter.UINT64.encodedSizeWithTag(4, req.start_msgid);
	    return startMsgidSize + (startMsgtimeSize + (limitSize + uidSize)) + req.unknownFields().size();
	}

	@Override
	public void encode(ProtoWriter writer, CMsgGetLatestMsgReq req) throws IOException {
	    if (req.uid != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 1, req.uid);
	    if (req.limit != null)
	      ProtoAdapter.UINT32.encodeWithTag(writer, 2, req.limit);
	    if (req.start_msgtime != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 3, req.start_msgtime);
	    if (req.start_msgid != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 4, req.start_msgid);
	     // Preserved unknown fields are written after the four known ones, so their original
	     // position is not kept.
	     writer.writeBytes(req.unknownFields());
	}

	@Override
	public CMsgGetLatestMsgReq decode(ProtoReader reader) throws IOException {
	    CMsgGetLatestMsgReqBuilder builder = new CMsgGetLatestMsgReqBuilder();
	    long token = reader.beginMessage();
	    while (true)
	    {
	      int tag = reader.nextTag();
	      // -1 is the end of this nested message as bounded by beginMessage.
	      if (tag == -1)
	        break;
	      switch (tag)
	      {
      		case 1:
      			builder.setUid(ProtoAdapter.UINT64.decode(reader));
        		break;
      		case 2:
        		builder.setLimit(ProtoAdapter.UINT32.decode(reader));
        		break;
			case 3:
	        	builder.setStartMsgtime(ProtoAdapter.UINT64.decode(reader));
	        	break;
      		case 4:
      			builder.setStartMsgid(ProtoAdapter.UINT64.decode(reader));
        		break;
      		// Any tag other than 1 to 4 is read raw in its own wire encoding and stored, so it is
      		// re-emitted on encode.
      		default:
        		FieldEncoding encoding = reader.peekFieldEncoding();
        		builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
        		break;
      		}
    	}
    	// Closes the nested read with the token from beginMessage before building.
    	reader.endMessage(token);
    	return builder.buildReq();
	}
}
