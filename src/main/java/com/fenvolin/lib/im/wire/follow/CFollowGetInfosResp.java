/*
 * Response holding repeated CContactInfo entries under tag 1 in follow_infos. The nested Builder
 * starts with an empty mutable list that the adapter appends to while decoding. build hands that
 * list to the constructor, which keeps a read-only copy. newBuilder returns a new Builder with a
 * mutable copy of the list and the unknown fields.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Contact info of the asked users.
 */
public final class CFollowGetInfosResp extends Message<CFollowGetInfosResp, CFollowGetInfosResp.Builder> {
    public static final ProtoAdapter<CFollowGetInfosResp> ADAPTER = new CFollowGetInfosRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.follow.CContactInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CContactInfo> follow_infos;

    public CFollowGetInfosResp(List<CContactInfo> follow_infos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The copy means neither the Builder nor the caller can alter the message's list
        // afterwards.
        this.follow_infos = Internal.immutableCopyOf("follow_infos", follow_infos);
    }

    @Override
    public CFollowGetInfosResp.Builder newBuilder() {
        CFollowGetInfosResp.Builder builder = new CFollowGetInfosResp.Builder();
        builder.followInfos = Internal.copyOf("follow_infos", follow_infos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (follow_infos != null) builder.append(", follow_infos=").append(follow_infos);
        // An empty list still prints, as "CFollowGetInfosResp{follow_infos=[]}", because only null
        // is skipped.
        return builder.replace(0, Math.min(2, builder.length()), "CFollowGetInfosResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CFollowGetInfosResp, CFollowGetInfosResp.Builder> {
        /**
         * Starts empty rather than null so decode can add to it directly, and build yields an
         * empty list when nothing was read.
         */
        public List<CContactInfo> followInfos = Internal.newMutableList();

        /**
         * Internal.checkElementsNotNull rejects a null entry; the caller's list itself is then
         * kept until build copies it.
         */
        public Builder followInfos(List<CContactInfo> followInfos) {
            Internal.checkElementsNotNull(followInfos);
            this.followInfos = followInfos;
        return this;
    }

        @Override
    public CFollowGetInfosResp build() {
        return new CFollowGetInfosResp(followInfos, buildUnknownFields());
    }
    }
}
