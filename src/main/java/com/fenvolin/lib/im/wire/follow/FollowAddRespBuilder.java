package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder for the field-less follow-add response; it holds only unknown fields added during
 * decoding.
 */
public final class FollowAddRespBuilder extends Message.Builder<CFollowAddResp, FollowAddRespBuilder> {
    public FollowAddRespBuilder() {
    }

    /**
     * The new response holds just buildUnknownFields; build() uses this method.
     */
    public CFollowAddResp buildFollowAddResp() {
        return new CFollowAddResp(this.buildUnknownFields());
    }

    @Override
    public CFollowAddResp build() {
        return this.buildFollowAddResp();
    }
}
