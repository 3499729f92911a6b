/*
 * Serializes CMsgGetHistoryMsgReq to protobuf bytes and back with Wire. Each of the six optional
 * fields is sized and written only when non-null, followed by any preserved unknown fields. decode
 * reads tags until the end of the message, passes the known ones to the matching
 * CMsgGetHistoryMsgReqBuilder setter and keeps the rest, then builds the request.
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

/**
 * Field numbers are uid 1, limit 2, start_msgtime 3, start_msgid 4, neglect_tag 5 and source_type 6. encodedSize,
 * encode and decode must use the same numbers and adapters.
 */
final class CMsgGetHistoryMsgReqAdapter extends ProtoAdapter<CMsgGetHistoryMsgReq>
{
	CMsgGetHistoryMsgReqAdapter() {
	    super(FieldEncoding.LENGTH_DELIMITED, CMsgGetHistoryMsgReq.class);
	}

	@Override
	public int encodedSize(CMsgGetHistoryMsgReq req) {
	    // A field number under 16 needs a one-byte key, so each present field costs 1 byte plus
	    // its varint; limit 20 with tag 2 gives 2 bytes, and uid 300 gives 3.
	    int neglectTagSize = 0;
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
	    int startMsgidSize;
	    if (req.start_msgid != null)
	      startMsgidSize = ProtoAdapter.UINT64.encodedSizeWithTag(4, req.start_msgid);
	    else
	      startMsgidSize = 0;
	    if (req.neglect_tag != null)
	      neglectTagSize = ProtoAdapter.UINT32.encodedSizeWithTag(5, req.neglect_tag);
	    int size = neglectTagSize + (startMsgidSize + (startMsgtimeSize + (limitSize + uidSize)));
	    // source_type goes through UINT64 in every method here, so its Java value is a Long, and a
	    // wire value above Long.MAX_VALUE reads back negative.
	    if (req.source_type != null)
	      size += ProtoAdapter.UINT64.encodedSizeWithTag(6, req.source_type);
	    // Unknown fields are counted as raw bytes, matching the writeBytes call at the end of
	    // encode.
	    return size + req.unknownFields().size();
	}

	@Override
	public void encode(ProtoWriter writer, CMsgGetHistoryMsgReq req) throws IOException {
	    if (req.uid != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 1, req.uid);
	    if (req.limit != null)
	      ProtoAdapter.UINT32.encodeWithTag(writer, 2, req.limit);
	    if (req.start_msgtime != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 3, req.start_msgtime);
	    if (req.start_msgid != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 4, req.start_msgid);
	    if (req.neglect_tag != null)
	      ProtoAdapter.UINT32.encodeWithTag(writer, 5, req.neglect_tag);
	    if (req.source_type != null)
	      ProtoAdapter.UINT64.encodeWithTag(writer, 6, req.source_type);
	    // Bytes of fields this adapter did not recognise on decode are appended after the known
	    // fields.
	    writer.writeBytes(req.unknownFields());
	}

	@Override
	public CMsgGetHistoryMsgReq decode(ProtoReader reader) throws IOException {
	    CMsgGetHistoryMsgReqBuilder builder = new CMsgGetHistoryMsgReqBuilder();
	    long token = reader.beginMessage();
	    while (true)
	    {
	      int tag = reader.nextTag();
	      // -1 marks the end of this message's bytes, not of the whole stream, because
	      // beginMessage bounded the reader.
	      if (tag == -1)
	        break;

	      switch (tag)
	      {
      		case 1:
      			// If a tag appears more than once, the setter overwrites, so the last occurrence
      			// wins.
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
      		case 5:
        		builder.setNeglectTag(ProtoAdapter.UINT32.decode(reader));
        		break;
      		case 6:
        		builder.setSourceType(ProtoAdapter.UINT64.decode(reader));
        		break;
      		// Unrecognised tags are read raw with their own wire encoding and kept, so a
      		// re-encoded request still carries them.
      		default:
        		FieldEncoding encoding = reader.peekFieldEncoding();
        		builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
        		break;
      		}

    	}
    	// endMessage must get the token from beginMessage so the reader returns to the enclosing
    	// message's limit.
    	reader.endMessage(token);
    	return builder.buildReq();
	}
}
