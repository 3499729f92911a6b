/*
 * Holds the uid list for a CFollowGetInfosReq and turns it into the message in build(), together
 * with any unknown fields the base builder has gathered.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import java.util.List;

/**
 * Builder for CFollowGetInfosReq.
 */
public final class FollowGetInfosReqBuilder extends Message.Builder<CFollowGetInfosReq, FollowGetInfosReqBuilder> {
    public List<Long> uids = Internal.newMutableList();

    public FollowGetInfosReqBuilder uids(List<Long> uids) {
        // Throws before assigning if the list or any element is null, so build() never receives a
        // null uid; the caller's list object itself is stored.
        Internal.checkElementsNotNull(uids);
        this.uids = uids;
        return this;
    }

    @Override
    public CFollowGetInfosReq build() {
        return new CFollowGetInfosReq(uids, buildUnknownFields());
    }
}
