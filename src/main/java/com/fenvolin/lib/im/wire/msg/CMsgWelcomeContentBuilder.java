/*
 * Collects nine optional fields for a CMsgWelcomeContent through chained setters, each storing one
 * value and returning the same builder. The fields are public so WelcomeContentAdapter's decode
 * can assign them directly. Any field left null is passed as null to the message.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import okio.ByteString;

/**
 * Builder for CMsgWelcomeContent.
 */
public final class CMsgWelcomeContentBuilder extends Message.Builder<CMsgWelcomeContent, CMsgWelcomeContentBuilder> {
    public Integer type;
    public Long from_uid;
    public Long to_uid;
    public String from_sid;
    public String to_sid;
    public Long time;
    public Long msgid;
    public Integer msg_type;
    public ByteString msg_data;

    public CMsgWelcomeContentBuilder setType(Integer type) {
        this.type = type;
        return this;
    }

    public CMsgWelcomeContentBuilder setFromUid(Long from_uid) {
        this.from_uid = from_uid;
        return this;
    }

    public CMsgWelcomeContentBuilder setToUid(Long to_uid) {
        this.to_uid = to_uid;
        return this;
    }

    public CMsgWelcomeContentBuilder setFromSid(String from_sid) {
        this.from_sid = from_sid;
        return this;
    }

    public CMsgWelcomeContentBuilder setToSid(String to_sid) {
        this.to_sid = to_sid;
        return this;
    }

    public CMsgWelcomeContentBuilder setTime(Long time) {
        this.time = time;
        return this;
    }

    public CMsgWelcomeContentBuilder setMsgid(Long msgid) {
        this.msgid = msgid;
        return this;
    }

    public CMsgWelcomeContentBuilder setMsgType(Integer msg_type) {
        this.msg_type = msg_type;
        return this;
    }

    public CMsgWelcomeContentBuilder setMsgData(ByteString msg_data) {
        this.msg_data = msg_data;
        return this;
    }

    @Override
    public CMsgWelcomeContent build() {
        // Arguments go to the constructor by position, so their order must match its parameters.
        // from_uid, to_uid, time and msgid are all Long, so a swap among them still compiles.
        // Unknown fields gathered by addUnknownField or addUnknownFields are passed along too.
        return new CMsgWelcomeContent(type, from_uid, to_uid, from_sid, to_sid, time, msgid, msg_type, msg_data, buildUnknownFields());
    }
}
