/*
 * Holds one gid and builds a CGroupGetMemberReq from it. The setter returns the builder for
 * chaining, and a gid that was never set is passed as null.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder for CGroupGetMemberReq.
 */
public final class GroupGetMemberReqBuilder extends Message.Builder<CGroupGetMemberReq, GroupGetMemberReqBuilder> {
    public Long gid;

    public GroupGetMemberReqBuilder gid(Long gid) {
        this.gid = gid;
        return this;
    }

    @Override
    public CGroupGetMemberReq build() {
        return new CGroupGetMemberReq(gid, buildUnknownFields());
    }
}
