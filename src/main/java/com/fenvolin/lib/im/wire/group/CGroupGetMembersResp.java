/*
 * Immutable response carrying a list of CGroupMemberInfo entries under repeated tag 1, plus
 * unknown fields. ADAPTER converts it to and from bytes. The nested Builder collects entries,
 * either from the adapter during decode or from callers, and build() freezes them. newBuilder()
 * gives a mutable copy back.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * Members of a group.
 */
public final class CGroupGetMembersResp extends Message<CGroupGetMembersResp, CGroupGetMembersResp.Builder> {
    public static final ProtoAdapter<CGroupGetMembersResp> ADAPTER = new CGroupGetMembersRespAdapter();

    /**
     * Each entry is a nested message encoded by CGroupMemberInfo.ADAPTER, and an empty list means
     * no members.
     */
    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.group.CGroupMemberInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CGroupMemberInfo> group_member_infos;

    /**
     * A null list or null element is rejected here, and the stored list is read-only.
     */
    public CGroupGetMembersResp(List<CGroupMemberInfo> group_member_infos, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.group_member_infos = Internal.immutableCopyOf("group_member_infos", group_member_infos);
    }

    @Override
    public CGroupGetMembersResp.Builder newBuilder() {
        CGroupGetMembersResp.Builder builder = new CGroupGetMembersResp.Builder();
        // The builder gets its own mutable copy, so edits there leave this message untouched.
        builder.groupMemberInfos = Internal.copyOf("group_member_infos", group_member_infos);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The list is never null after construction, so this branch always runs, and an empty
        // result prints "group_member_infos=[]".
        if (group_member_infos != null) builder.append(", group_member_infos=").append(group_member_infos);
        return builder.replace(0, Math.min(2, builder.length()), "CGroupGetMembersResp{").append('}').toString();
    }

    /**
     * groupMemberInfos starts as an empty mutable list so that decode can append entries directly.
     */
    public static final class Builder extends Message.Builder<CGroupGetMembersResp, CGroupGetMembersResp.Builder> {
        public List<CGroupMemberInfo> groupMemberInfos = Internal.newMutableList();

        /**
         * After the null checks the caller's list object replaces the current one, and earlier
         * additions are lost.
         */
        public Builder groupMemberInfos(List<CGroupMemberInfo> groupMemberInfos) {
            Internal.checkElementsNotNull(groupMemberInfos);
            this.groupMemberInfos = groupMemberInfos;
        return this;
    }

        @Override
    public CGroupGetMembersResp build() {
        return new CGroupGetMembersResp(groupMemberInfos, buildUnknownFields());
    }
    }
}
