package com.fenvolin.lib.im.wire.follow;

import com.android.internal.util.Predicate;
import com.squareup.wire.Message;

/**
 * Builder for CFollowAddReq. addUid stays null until set, and a null value is not encoded.
 */
public final class FollowAddReqBuilder extends Message.Builder<CFollowAddReq, FollowAddReqBuilder> {
    public Long addUid;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public FollowAddReqBuilder() {
    }

    public FollowAddReqBuilder setAddUid(Long addUid) {
        this.addUid = addUid;
        return this;
    }

    public CFollowAddReq buildFollowAddReq() {
        return new CFollowAddReq(this.addUid, this.buildUnknownFields());
    }

    @Override
    public CFollowAddReq build() {
        return this.buildFollowAddReq();
    }
}
