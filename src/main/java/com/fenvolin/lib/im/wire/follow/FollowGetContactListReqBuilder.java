/*
 * Collects the three optional fields of a CFollowGetContactListReq through chained setters and
 * hands them to the message constructor in build(), together with any unknown fields the base
 * builder has gathered.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder for CFollowGetContactListReq.
 */
public final class FollowGetContactListReqBuilder extends Message.Builder<CFollowGetContactListReq, FollowGetContactListReqBuilder> {
    public Integer index;
    public Integer count;
    public Long here;

    public FollowGetContactListReqBuilder index(Integer index) {
        this.index = index;
        return this;
    }

    public FollowGetContactListReqBuilder count(Integer count) {
        this.count = count;
        return this;
    }

    public FollowGetContactListReqBuilder here(Long here) {
        this.here = here;
        return this;
    }

    /**
     * A field that was never set is still null here, and null passes straight into the message.
     */
    @Override
    public CFollowGetContactListReq build() {
        return new CFollowGetContactListReq(index, count, here, buildUnknownFields());
    }
}
