/*
 * Builds a CGroupGetListReq that has no fields of its own and carries only unknown fields added to
 * the builder.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;

/**
 * Builder for CGroupGetListReq.
 */
public final class GroupGetListReqBuilder extends Message.Builder<CGroupGetListReq, GroupGetListReqBuilder> {

    @Override
    public CGroupGetListReq build() {
        return new CGroupGetListReq(buildUnknownFields());
    }
}
