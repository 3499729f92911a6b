package com.fenvolin.lib.im.wire.follow;

import com.android.internal.util.Predicate;
import com.squareup.wire.Message;

/**
 * CFollowDeleteBlockResp declares no fields, so this builder has no setters.
 */
public final class FollowDeleteBlockRespBuilder extends com.squareup.wire.b {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public FollowDeleteBlockRespBuilder() {
    }

    public CFollowDeleteBlockResp buildFollowDeleteBlockResp() {
        return new CFollowDeleteBlockResp(this.d());
    }

    @Override
    public Message b() {
        return this.buildFollowDeleteBlockResp();
    }
}
