/*
 * Builder for the field-less block response; it carries only the unknown fields gathered through
 * addUnknownField.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

public final class FollowAddBlockRespBuilder extends Message.Builder<CFollowAddBlockResp, FollowAddBlockRespBuilder> {
    public FollowAddBlockRespBuilder() {
    }

    /**
     * The new response holds just the buildUnknownFields result; build() delegates here.
     */
    public CFollowAddBlockResp buildFollowAddBlockResp() {
        return new CFollowAddBlockResp(this.buildUnknownFields());
    }

    @Override
    public CFollowAddBlockResp build() {
        return this.buildFollowAddBlockResp();
    }
}
