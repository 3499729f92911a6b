/*
 * Holds one server packet as an immutable Wire message: command, sub-command, version, uid, seq, a
 * packet type, a numeric code and the still-encoded content. ADAPTER reads it from bytes; a
 * changed copy comes from newBuilder, edits on the nested Builder and build, which bundles the
 * unknown fields back in. Every field is null when the packet left it out, so unboxing a missing
 * seq, code or uid throws NullPointerException.
 */
package com.fenvolin.lib.im.wire;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Envelope of every server packet: command, sub-command, the seq of the request it answers, a status code and the encoded content.
 */
public final class CProtocolServerResp extends Message<CProtocolServerResp, CProtocolServerResp.Builder> {
    /**
     * Used by Wire and by the constructor; unrecognised type numbers end up in unknownFields
     * instead of type.
     */
    public static final ProtoAdapter<CProtocolServerResp> ADAPTER = new CProtocolServerRespAdapter();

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

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long uid;

    /**
     * UINT32 kept in a signed Integer, so wire values above 2147483647 read as negative.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer seq;

    /**
     * Null both when absent and when the number matches no EConstPackTypes constant; in the latter
     * case the raw number is only in unknownFields.
     */
    @WireField(
            tag = 6,
            adapter = "com.fenvolin.lib.im.wire.EConstPackTypes#ADAPTER"
    )
    public final EConstPackTypes type;

    /**
     * Also UINT32 in a signed Integer.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer code;

    /**
     * Carried as raw bytes; nothing in this class decodes them.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString protocol_content;

    public CProtocolServerResp(String cmd, String sub_cmd, String version, Long uid, Integer seq, EConstPackTypes type, Integer code, ByteString protocol_content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cmd = cmd;
        this.sub_cmd = sub_cmd;
        this.version = version;
        this.uid = uid;
        this.seq = seq;
        this.type = type;
        this.code = code;
        this.protocol_content = protocol_content;
    }

    @Override
    public CProtocolServerResp.Builder newBuilder() {
        // Copies each field into the Builder under its camel-case name, so build reproduces the
        // same field set, unknown fields included.
        CProtocolServerResp.Builder builder = new CProtocolServerResp.Builder();
        builder.cmd = cmd;
        builder.subCmd = sub_cmd;
        builder.version = version;
        builder.uid = uid;
        builder.seq = seq;
        builder.type = type;
        builder.code = code;
        builder.protocolContent = protocol_content;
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
        if (type != null) builder.append(", type=").append(type);
        if (code != null) builder.append(", code=").append(code);
        if (protocol_content != null) builder.append(", protocol_content=").append(protocol_content);
        // Each present field adds ", name=value" and the first two characters become the class
        // name, so seq 3 and code 0 alone give CProtocolServerResp{seq=3, code=0}.
        return builder.replace(0, Math.min(2, builder.length()), "CProtocolServerResp{").append('}').toString();
    }

    /**
     * Mutable and unchecked: any field may be left null, and each setter returns the builder for
     * chaining.
     */
    public static final class Builder extends Message.Builder<CProtocolServerResp, CProtocolServerResp.Builder> {
        public String cmd;
        public String subCmd;
        public String version;
        public Long uid;
        public Integer seq;
        public EConstPackTypes type;
        public Integer code;
        public ByteString protocolContent;

        public Builder cmd(String cmd) {
            this.cmd = cmd;
        return this;
    }

        public Builder subCmd(String subCmd) {
            this.subCmd = subCmd;
        return this;
    }

        public Builder version(String version) {
            this.version = version;
        return this;
    }

        public Builder uid(Long uid) {
            this.uid = uid;
        return this;
    }

        public Builder seq(Integer seq) {
            this.seq = seq;
        return this;
    }

        public Builder type(EConstPackTypes type) {
            this.type = type;
        return this;
    }

        public Builder code(Integer code) {
            this.code = code;
        return this;
    }

        public Builder protocolContent(ByteString protocolContent) {
            this.protocolContent = protocolContent;
        return this;
    }

        @Override
    public CProtocolServerResp build() {
        // buildUnknownFields gathers what was added through addUnknownField or addUnknownFields,
        // such as a type number no constant matches.
        return new CProtocolServerResp(cmd, subCmd, version, uid, seq, type, code, protocolContent, buildUnknownFields());
    }
    }
}
