/*
 * Collects a list of gids and builds a CGroupGetInfoReq from it and the unknown fields gathered on
 * the builder.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.internal.Internal;
import java.util.List;

/**
 * Builder for CGroupGetInfoReq.
 */
public final class GroupGetInfoReqBuilder extends Message.Builder<CGroupGetInfoReq, GroupGetInfoReqBuilder> {
    public List<Long> gids = Internal.newMutableList();

    public GroupGetInfoReqBuilder gids(List<Long> gids) {
        // Rejects a list holding null elements. The accepted list is kept by reference, so edits
        // made to it before build() still show up.
        Internal.checkElementsNotNull(gids);
        this.gids = gids;
        return this;
    }

    @Override
    public CGroupGetInfoReq build() {
        return new CGroupGetInfoReq(gids, buildUnknownFields());
    }
}
