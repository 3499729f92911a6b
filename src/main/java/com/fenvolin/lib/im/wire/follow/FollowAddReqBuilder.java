package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Gathers add_uid and unknown fields, then passes them to the CFollowAddReq constructor.
 */
public final class FollowAddReqBuilder extends Message.Builder<CFollowAddReq, FollowAddReqBuilder> {
    public Long addUid;

    public FollowAddReqBuilder() {
    }

    /**
     * Stores the value unchecked, null allowed, and returns the builder for chaining.
     */
    public FollowAddReqBuilder setAddUid(Long addUid) {
        this.addUid = addUid;
        return this;
    }

    public CFollowAddReq buildFollowAddReq() {
        return new CFollowAddReq(this.addUid, this.buildUnknownFields());
    }

    /**
     * Delegates so that build() and buildFollowAddReq give the same result.
     */
    @Override
    public CFollowAddReq build() {
        return this.buildFollowAddReq();
    }
}
