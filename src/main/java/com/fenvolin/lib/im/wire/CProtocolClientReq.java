/*
 * Holds one client request as an immutable Wire message whose eight fields may each be null; the
 * shared ADAPTER encodes and decodes it, leaving null fields off the wire and keeping unrecognised
 * tags in unknownFields. To change a request, call newBuilder, set fields on the
 * ClientRequestBuilder it returns, and build a new instance.
 */
package com.fenvolin.lib.im.wire;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Envelope of every client request after the 28-byte header: command, sub-command, sender and the encoded request.
 */
public final class CProtocolClientReq extends Message<CProtocolClientReq, ClientRequestBuilder> {
    /**
     * Used by the Wire runtime and passed to the superclass in the constructor; all encoding goes
     * through CProtocolClientReqAdapter.
     */
    public static final ProtoAdapter<CProtocolClientReq> ADAPTER = new CProtocolClientReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cmd;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_cmd;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String version;

    /**
     * UINT64 on the wire held in a signed Long, so numbers above Long.MAX_VALUE read back
     * negative.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    /**
     * UINT32 held in a signed Integer: wire values above 2147483647 read as negative.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer seq;

    @WireField(
            tag = 6,
            adapter = "com.fenvolin.lib.im.wire.EConstSourceTypes#ADAPTER"
    )
    public final EConstSourceTypes source;

    /**
     * Carried as raw bytes; this class never decodes them.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString protocol_content;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_version;

    public CProtocolClientReq(String cmd, String sub_cmd, String version, Long uid, Integer seq, EConstSourceTypes source, ByteString protocol_content, String app_version, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cmd = cmd;
        this.sub_cmd = sub_cmd;
        this.version = version;
        this.uid = uid;
        this.seq = seq;
        this.source = source;
        this.protocol_content = protocol_content;
        this.app_version = app_version;
    }

    @Override
    public ClientRequestBuilder newBuilder() {
        // Builder fields use camel case (subCmd, protocolContent, appVersion) while the message
        // keeps the wire names; each pairing must stay in step with ClientRequestBuilder.build.
        ClientRequestBuilder builder = new ClientRequestBuilder();
        builder.cmd = cmd;
        builder.subCmd = sub_cmd;
        builder.version = version;
        builder.uid = uid;
        builder.seq = seq;
        builder.source = source;
        builder.protocolContent = protocol_content;
        builder.appVersion = app_version;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (cmd != null) builder.append(", cmd=").append(cmd);
        if (sub_cmd != null) builder.append(", sub_cmd=").append(sub_cmd);
        if (version != null) builder.append(", version=").append(version);
        if (uid != null) builder.append(", uid=").append(uid);
        if (seq != null) builder.append(", seq=").append(seq);
        if (source != null) builder.append(", source=").append(source);
        if (protocol_content != null) builder.append(", protocol_content=").append(protocol_content);
        if (app_version != null) builder.append(", app_version=").append(app_version);
        // Every present field adds a leading ", "; the first two characters are then swapped for
        // the class name and brace, so cmd "login" alone gives CProtocolClientReq{cmd=login}, and
        // no fields at all give CProtocolClientReq{}.
        return builder.replace(0, Math.min(2, builder.length()), "CProtocolClientReq{").append('}').toString();
    }
}
