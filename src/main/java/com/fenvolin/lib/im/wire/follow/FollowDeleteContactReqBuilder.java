/*
 * Collects a single optional uid and any unknown fields, then packs them into a
 * CFollowDeleteContactReq when built.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

public final class FollowDeleteContactReqBuilder extends Message.Builder<CFollowDeleteContactReq, FollowDeleteContactReqBuilder> {
    public Long uid;

    public FollowDeleteContactReqBuilder() {
    }

    /**
     * Stores uid unchecked, null allowed, and returns the builder so calls can be chained.
     */
    public FollowDeleteContactReqBuilder setUid(Long uid) {
        this.uid = uid;
        return this;
    }

    /**
     * uid stays null if never set; build() delegates here, so both paths give the same message.
     */
    public CFollowDeleteContactReq buildFollowDeleteContactReq() {
        return new CFollowDeleteContactReq(this.uid, this.buildUnknownFields());
    }

    @Override
    public CFollowDeleteContactReq build() {
        return this.buildFollowDeleteContactReq();
    }
}
