package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder for the field-less delete-block response; its only content is unknown fields added while
 * decoding.
 */
public final class FollowDeleteBlockRespBuilder extends Message.Builder<CFollowDeleteBlockResp, FollowDeleteBlockRespBuilder> {
    public FollowDeleteBlockRespBuilder() {
    }

    /**
     * The new response holds just the buildUnknownFields result, and build() comes through here
     * too.
     */
    public CFollowDeleteBlockResp buildFollowDeleteBlockResp() {
        return new CFollowDeleteBlockResp(this.buildUnknownFields());
    }

    @Override
    public CFollowDeleteBlockResp build() {
        return this.buildFollowDeleteBlockResp();
    }
}
