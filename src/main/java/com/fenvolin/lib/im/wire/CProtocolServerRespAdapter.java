/*
 * Encodes and decodes CProtocolServerResp in protobuf form for Wire. encodedSize and encode visit
 * the same eight tags in order, skip null fields and finish with the preserved unknown bytes, so a
 * change to one must be mirrored in the other. decode reads tags until the message ends, putting
 * known ones into a Builder and everything else into its unknown fields.
 */
package com.fenvolin.lib.im.wire;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

/**
 * Adapter for CProtocolServerResp: each field by its tag; unknown tags are kept.
 */
final class CProtocolServerRespAdapter extends ProtoAdapter<CProtocolServerResp> {
    CProtocolServerRespAdapter() {
        // LENGTH_DELIMITED: when nested, the message goes out as a length-prefixed field.
        super(FieldEncoding.LENGTH_DELIMITED, CProtocolServerResp.class);
    }

    @Override
    public int encodedSize(CProtocolServerResp value) {
        int size = 0;
        if (value.cmd != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.cmd);
        if (value.sub_cmd != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_cmd);
        if (value.version != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.version);
        if (value.uid != null) size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uid);
        if (value.seq != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.seq);
        if (value.type != null) size += EConstPackTypes.ADAPTER.encodedSizeWithTag(6, value.type);
        if (value.code != null) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.code);
        if (value.protocol_content != null) size += ProtoAdapter.BYTES.encodedSizeWithTag(8, value.protocol_content);
        // Unknown fields are stored already encoded with their tags, so their byte length adds as
        // is.
        return size + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CProtocolServerResp value) throws IOException {
        if (value.cmd != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cmd);
        if (value.sub_cmd != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_cmd);
        if (value.version != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.version);
        if (value.uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uid);
        if (value.seq != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.seq);
        if (value.type != null) EConstPackTypes.ADAPTER.encodeWithTag(writer, 6, value.type);
        if (value.code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.code);
        if (value.protocol_content != null) ProtoAdapter.BYTES.encodeWithTag(writer, 8, value.protocol_content);
        // Writes back tags this adapter does not know, keeping them across a decode and re-encode.
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public CProtocolServerResp decode(ProtoReader reader) throws IOException {
        CProtocolServerResp.Builder builder = new CProtocolServerResp.Builder();
        long token = reader.beginMessage();
        // The token from beginMessage bounds this message; nextTag gives -1 at that point and
        // endMessage checks it.
        for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
                case 1: builder.cmd = ProtoAdapter.STRING.decode(reader); break;
                case 2: builder.subCmd = ProtoAdapter.STRING.decode(reader); break;
                case 3: builder.version = ProtoAdapter.STRING.decode(reader); break;
                case 4: builder.uid = ProtoAdapter.UINT64.decode(reader); break;
                case 5: builder.seq = ProtoAdapter.UINT32.decode(reader); break;
                case 6: {
                    try {
                        // A type number outside EConstPackTypes, say 3, is caught and kept as a
                        // varint unknown field under tag 6, leaving type null instead of failing
                        // the whole packet.
                        builder.type = EConstPackTypes.ADAPTER.decode(reader);
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                    break;
                }
                case 7: builder.code = ProtoAdapter.UINT32.decode(reader); break;
                case 8: builder.protocolContent = ProtoAdapter.BYTES.decode(reader); break;
                default:
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Other tags are read with the raw adapter of their wire encoding, so tag and
                    // value survive to re-encoding.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }
        reader.endMessage(token);
        return builder.build();
    }
}
