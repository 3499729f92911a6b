/*
 * Collects uid, last_msgid and any unknown fields during decoding or manual construction, then
 * passes them to the CFansInfo constructor.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

public final class FansInfoBuilder extends Message.Builder<CFansInfo, FansInfoBuilder> {
    public Long uid;
    public Long lastMsgid;

    public FansInfoBuilder() {
    }

    /**
     * Setters store the value as given, null included, with no checks, and return the builder so
     * calls can be chained.
     */
    public FansInfoBuilder setUid(Long uid) {
        this.uid = uid;
        return this;
    }

    public FansInfoBuilder setLastMsgid(Long lastMsgid) {
        this.lastMsgid = lastMsgid;
        return this;
    }

    /**
     * Unset fields arrive as null; build() sends every caller down this same path.
     */
    public CFansInfo buildFansInfo() {
        return new CFansInfo(this.uid, this.lastMsgid, this.buildUnknownFields());
    }

    @Override
    public CFansInfo build() {
        return this.buildFansInfo();
    }
}
