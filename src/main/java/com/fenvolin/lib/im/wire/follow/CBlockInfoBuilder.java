/*
 * Mutable holder for CBlockInfo's two fields. Each setter returns the builder for chaining, and
 * build passes both values, null where unset, plus the unknown fields to the constructor.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;

/**
 * Builder for CBlockInfo.
 */
public final class CBlockInfoBuilder extends Message.Builder<CBlockInfo, CBlockInfoBuilder> {
    public Long blockUid;
    public String blockName;

    public CBlockInfoBuilder setBlockUid(Long blockUid) {
        this.blockUid = blockUid;
        return this;
    }

    public CBlockInfoBuilder setBlockName(String blockName) {
        this.blockName = blockName;
        return this;
    }

    @Override
    public CBlockInfo build() {
        return new CBlockInfo(blockUid, blockName, buildUnknownFields());
    }
}
