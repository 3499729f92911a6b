/*
 * Converts the thirteen-field contact record to and from protobuf bytes through Wire's
 * ProtoAdapter. encodedSize and encode walk the same fields in tag order, skip every null field,
 * and both finish with the retained unknown-field bytes, so the two must stay in step or a length
 * prefix taken from encodedSize will not match the bytes written. decode reads tags until the
 * message ends, sends each known tag to a CContactInfoBuilder setter, and keeps any other tag as
 * an unknown field, which encode later writes back out unchanged.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import java.io.IOException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

final class ContactInfoAdapter extends ProtoAdapter<CContactInfo> {
    ContactInfoAdapter() {
        // LENGTH_DELIMITED is the wire type used when this message is nested in another, written
        // as a byte-length prefix followed by the encoded fields.
        super(FieldEncoding.LENGTH_DELIMITED, CContactInfo.class);
    }

    @Override
    public int encodedSize(CContactInfo value) {
        // A null field adds nothing: it costs neither a key nor value bytes.
        int absent = 0;
        // Each field's key fits in one byte because tags 1 to 13 are all below 16. Example: uid
        // 300 costs a one-byte key plus a two-byte varint, 3 bytes, and sid "abc" costs a key
        // byte, a length byte and three content bytes, 5 bytes; with every other field null and no
        // unknown fields the total is 8.
        return (value.uid != null ? UINT64.encodedSizeWithTag(1, value.uid) : absent) + (value.sid != null ? STRING.encodedSizeWithTag(2, value.sid) : absent) + (value.name != null ? STRING.encodedSizeWithTag(3, value.name) : absent) + (value.last_msg_data != null ? BYTES.encodedSizeWithTag(4, value.last_msg_data) : absent) + (value.unread != null ? UINT32.encodedSizeWithTag(5, value.unread) : absent) + (value.headimg != null ? STRING.encodedSizeWithTag(6, value.headimg) : absent) + (value.memo != null ? STRING.encodedSizeWithTag(7, value.memo) : absent) + (value.isblock != null ? UINT32.encodedSizeWithTag(8, value.isblock) : absent) + (value.ex_info != null ? STRING.encodedSizeWithTag(9, value.ex_info) : absent) + (value.time != null ? UINT64.encodedSizeWithTag(10, value.time) : absent) + (value.buyer_id != null ? STRING.encodedSizeWithTag(11, value.buyer_id) : absent) + (value.msg_source_type != null ? UINT32.encodedSizeWithTag(12, value.msg_source_type) : absent) + (value.msg_source_id != null ? STRING.encodedSizeWithTag(13, value.msg_source_id) : absent) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter out, CContactInfo value) throws IOException {
        // Null means the field was never set or was not in the decoded input, and it is left off
        // the wire entirely rather than written as zero or an empty value; a zero value is still
        // written.
        if (value.uid != null) {
            UINT64.encodeWithTag(out, 1, value.uid);
        }

        if (value.sid != null) {
            STRING.encodeWithTag(out, 2, value.sid);
        }

        if (value.name != null) {
            STRING.encodeWithTag(out, 3, value.name);
        }

        if (value.last_msg_data != null) {
            BYTES.encodeWithTag(out, 4, value.last_msg_data);
        }

        if (value.unread != null) {
            UINT32.encodeWithTag(out, 5, value.unread);
        }

        if (value.headimg != null) {
            STRING.encodeWithTag(out, 6, value.headimg);
        }

        if (value.memo != null) {
            STRING.encodeWithTag(out, 7, value.memo);
        }

        if (value.isblock != null) {
            UINT32.encodeWithTag(out, 8, value.isblock);
        }

        if (value.ex_info != null) {
            STRING.encodeWithTag(out, 9, value.ex_info);
        }

        if (value.time != null) {
            UINT64.encodeWithTag(out, 10, value.time);
        }

        if (value.buyer_id != null) {
            STRING.encodeWithTag(out, 11, value.buyer_id);
        }

        if (value.msg_source_type != null) {
            UINT32.encodeWithTag(out, 12, value.msg_source_type);
        }

        if (value.msg_source_id != null) {
            STRING.encodeWithTag(out, 13, value.msg_source_id);
        }

        // Unknown fields kept from an earlier decode go after the known ones, so tags this adapter
        // does not recognise survive a decode-then-encode round trip.
        out.writeBytes(value.unknownFields());
    }

    @Override
    public CContactInfo decode(ProtoReader in) throws IOException {
        CContactInfoBuilder builder = new CContactInfoBuilder();
        // The token from beginMessage must be handed back to endMessage when the fields run out;
        // the pair keeps reading inside this message's bounds.
        long token = in.beginMessage();

        while (true) {
            int tag = in.nextTag();
            // -1 marks the end of this message's bytes; any field whose tag never appeared stays
            // null in the builder.
            if (tag == -1) {
                in.endMessage(token);
                return builder.buildContactInfo();
            }

            // A tag that appears twice calls its setter twice, so the later value replaces the
            // earlier one.
            switch (tag) {
                case 1:
                    builder.setUid(UINT64.decode(in));
                    break;
                case 2:
                    builder.setSid(STRING.decode(in));
                    break;
                case 3:
                    builder.setName(STRING.decode(in));
                    break;
                case 4:
                    builder.setLastMsgData(BYTES.decode(in));
                    break;
                case 5:
                    builder.setUnread(UINT32.decode(in));
                    break;
                case 6:
                    builder.setHeadimg(STRING.decode(in));
                    break;
                case 7:
                    builder.setMemo(STRING.decode(in));
                    break;
                case 8:
                    builder.setIsblock(UINT32.decode(in));
                    break;
                case 9:
                    builder.setExInfo(STRING.decode(in));
                    break;
                case 10:
                    builder.setTime(UINT64.decode(in));
                    break;
                case 11:
                    builder.setBuyerId(STRING.decode(in));
                    break;
                case 12:
                    builder.setMsgSourceType(UINT32.decode(in));
                    break;
                case 13:
                    builder.setMsgSourceId(STRING.decode(in));
                    break;
                default:
                    // For an unrecognised tag, the wire type is peeked, the value is read with the
                    // matching raw adapter, which moves the reader past it, and the tag, encoding
                    // and value are stored on the builder.
                    FieldEncoding fieldEncoding = in.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(in);
                    builder.addUnknownField(tag, fieldEncoding, value);
            }
        }
    }
}
