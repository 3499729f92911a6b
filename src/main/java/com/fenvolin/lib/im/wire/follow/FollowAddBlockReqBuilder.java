package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Holds block_uid and unknown fields until buildFollowAddBlockReq packs them into a
 * CFollowAddBlockReq.
 */
public final class FollowAddBlockReqBuilder extends Message.Builder<CFollowAddBlockReq, FollowAddBlockReqBuilder> {
    public Long blockUid;

    public FollowAddBlockReqBuilder() {
    }

    /**
     * Stores any value, null included, and returns this builder so calls chain.
     */
    public FollowAddBlockReqBuilder setBlockUid(Long blockUid) {
        this.blockUid = blockUid;
        return this;
    }

    public CFollowAddBlockReq buildFollowAddBlockReq() {
        return new CFollowAddBlockReq(this.blockUid, this.buildUnknownFields());
    }

    /**
     * Goes through buildFollowAddBlockReq, so both build paths give the same result.
     */
    @Override
    public CFollowAddBlockReq build() {
        return this.buildFollowAddBlockReq();
    }
}
