/*
 * Holds a read-only list of CGroupMsgContent entries returned for a page of offline messages. The
 * Builder collects entries, build copies them into the message, and CGroupGetOfflineMsgRespAdapter
 * reads and writes the list as repeated tag 1.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * A page of offline group messages.
 */
public final class CGroupGetOfflineMsgResp extends Message<CGroupGetOfflineMsgResp, CGroupGetOfflineMsgResp.Builder> {
    public static final ProtoAdapter<CGroupGetOfflineMsgResp> ADAPTER = new CGroupGetOfflineMsgRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.group.CGroupMsgContent#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CGroupMsgContent> msg_datas;

    public CGroupGetOfflineMsgResp(List<CGroupMsgContent> msg_datas, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf fixes the list at construction, so later changes to the
        // builder's list do not reach the message.
        this.msg_datas = Internal.immutableCopyOf("msg_datas", msg_datas);
    }

    @Override
    public CGroupGetOfflineMsgResp.Builder newBuilder() {
        CGroupGetOfflineMsgResp.Builder builder = new CGroupGetOfflineMsgResp.Builder();
        // Internal.copyOf gives the builder its own mutable list, so adding entries there leaves
        // this message unchanged.
        builder.msgDatas = Internal.copyOf("msg_datas", msg_datas);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (msg_datas != null) builder.append(", msg_datas=").append(msg_datas);
        return builder.replace(0, Math.min(2, builder.length()), "CGroupGetOfflineMsgResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CGroupGetOfflineMsgResp, CGroupGetOfflineMsgResp.Builder> {
        /**
         * The list starts empty and mutable so decode can add entries one at a time.
         */
        public List<CGroupMsgContent> msgDatas = Internal.newMutableList();

        /**
         * Null elements are rejected, and then the caller's own list is kept rather than a copy,
         * so changes the caller makes before build still show up.
         */
        public Builder msgDatas(List<CGroupMsgContent> msgDatas) {
            Internal.checkElementsNotNull(msgDatas);
            this.msgDatas = msgDatas;
        return this;
    }

        @Override
    public CGroupGetOfflineMsgResp build() {
        return new CGroupGetOfflineMsgResp(msgDatas, buildUnknownFields());
    }
    }
}
