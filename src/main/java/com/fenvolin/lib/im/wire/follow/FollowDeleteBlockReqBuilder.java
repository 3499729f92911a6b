package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Holds block_uid and unknown fields for building a CFollowDeleteBlockReq.
 */
public final class FollowDeleteBlockReqBuilder extends Message.Builder<CFollowDeleteBlockReq, FollowDeleteBlockReqBuilder> {
    public Long blockUid;

    public FollowDeleteBlockReqBuilder() {
    }

    /**
     * Takes any value, null included, without checks and returns the builder so calls chain.
     */
    public FollowDeleteBlockReqBuilder setBlockUid(Long blockUid) {
        this.blockUid = blockUid;
        return this;
    }

    /**
     * Unknown fields collected by addUnknownField go into the message with block_uid; build()
     * delegates here.
     */
    public CFollowDeleteBlockReq buildFollowDeleteBlockReq() {
        return new CFollowDeleteBlockReq(this.blockUid, this.buildUnknownFields());
    }

    @Override
    public CFollowDeleteBlockReq build() {
        return this.buildFollowDeleteBlockReq();
    }
}
