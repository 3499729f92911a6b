/*
 * Immutable response holding a list of CGroupInfo messages under repeated tag 1, plus unknown
 * fields. The shared ADAPTER encodes and decodes it. The nested Builder collects entries, and
 * build() freezes them into the message.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Info of the asked groups.
 */
public final class CGroupGetInfoResp extends Message<CGroupGetInfoResp, CGroupGetInfoResp.Builder> {
    public static final ProtoAdapter<CGroupGetInfoResp> ADAPTER = new CGroupGetInfoRespAdapter();

    /**
     * Each element is a nested message encoded by CGroupInfo.ADAPTER, and an empty list means no
     * groups were returned.
     */
    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.group.CGroupInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CGroupInfo> group_infos;

    /**
     * immutableCopyOf rejects a null list or any null element and stores a read-only list.
     */
    public CGroupGetInfoResp(List<CGroupInfo> group_infos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.group_infos = Internal.immutableCopyOf("group_infos", group_infos);
    }

    @Override
    public CGroupGetInfoResp.Builder newBuilder() {
        CGroupGetInfoResp.Builder builder = new CGroupGetInfoResp.Builder();
        // A mutable copy goes to the builder, so changes there do not touch this message.
        builder.groupInfos = Internal.copyOf("group_infos", group_infos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The list is non-null after construction, so the output shows at least "group_infos=[]".
        if (group_infos != null) builder.append(", group_infos=").append(group_infos);
        return builder.replace(0, Math.min(2, builder.length()), "CGroupGetInfoResp{").append('}').toString();
    }

    /**
     * The adapter adds decoded entries straight into groupInfos, which starts as an empty mutable
     * list.
     */
    public static final class Builder extends Message.Builder<CGroupGetInfoResp, CGroupGetInfoResp.Builder> {
        public List<CGroupInfo> groupInfos = Internal.newMutableList();

        /**
         * Fails on a null list or null element. Otherwise it replaces the current list with the
         * caller's list object, dropping any entries added before.
         */
        public Builder groupInfos(List<CGroupInfo> groupInfos) {
            Internal.checkElementsNotNull(groupInfos);
            this.groupInfos = groupInfos;
        return this;
    }

        @Override
    public CGroupGetInfoResp build() {
        return new CGroupGetInfoResp(groupInfos, buildUnknownFields());
    }
    }
}
