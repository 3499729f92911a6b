/*
 * Collects the fields of a CProtocolClientReq, each public and settable directly or through a
 * chaining setter, and turns them into the immutable message with build; any field left unset
 * stays null.
 */
package com.fenvolin.lib.im.wire;

import com.squareup.wire.Message;
import okio.ByteString;

/**
 * Builder for CProtocolClientReq.
 */
public final class ClientRequestBuilder extends Message.Builder<CProtocolClientReq, ClientRequestBuilder> {
    /**
     * Three names differ from the message's wire names: subCmd, protocolContent and appVersion.
     */
    public String cmd;
    public String subCmd;
    public String version;
    public Long uid;
    public Integer seq;
    public EConstSourceTypes source;
    public ByteString protocolContent;
    public String appVersion;

    public ClientRequestBuilder cmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public ClientRequestBuilder subCmd(String subCmd) {
        this.subCmd = subCmd;
        return this;
    }

    public ClientRequestBuilder version(String version) {
        this.version = version;
        return this;
    }

    public ClientRequestBuilder uid(Long uid) {
        this.uid = uid;
        return this;
    }

    public ClientRequestBuilder seq(Integer seq) {
        this.seq = seq;
        return this;
    }

    public ClientRequestBuilder source(EConstSourceTypes source) {
        this.source = source;
        return this;
    }

    public ClientRequestBuilder protocolContent(ByteString protocolContent) {
        this.protocolContent = protocolContent;
        return this;
    }

    public ClientRequestBuilder appVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    @Override
    public CProtocolClientReq build() {
        // Argument order must match the CProtocolClientReq constructor; unknown fields gathered
        // while decoding are attached here.
        return new CProtocolClientReq(cmd, subCmd, version, uid, seq, source, protocolContent, appVersion, buildUnknownFields());
    }
}
