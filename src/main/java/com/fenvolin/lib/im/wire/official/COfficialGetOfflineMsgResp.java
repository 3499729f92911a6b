/*
 * A response carrying a list of COfficialMsgContent under repeated tag 1. The nested Builder
 * collects entries, and the adapter adds one per decoded record. build hands the list to the
 * constructor, which stores an unmodifiable copy, and newBuilder goes the other way and yields an
 * editable list.
 */
package com.fenvolin.lib.im.wire.official;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import java.util.List;
import okio.ByteString;

/**
 * A page of offline official messages.
 */
public final class COfficialGetOfflineMsgResp extends Message<COfficialGetOfflineMsgResp, COfficialGetOfflineMsgResp.Builder> {
    public static final ProtoAdapter<COfficialGetOfflineMsgResp> ADAPTER = new COfficialGetOfflineMsgRespAdapter();

    @WireField(
            tag = 1,
            adapter = "com.fenvolin.lib.im.wire.official.COfficialMsgContent#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<COfficialMsgContent> msg_datas;

    public COfficialGetOfflineMsgResp(List<COfficialMsgContent> msg_datas, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf rejects a null list, so msg_datas is never null on a built
        // message.
        this.msg_datas = Internal.immutableCopyOf("msg_datas", msg_datas);
    }

    @Override
    public COfficialGetOfflineMsgResp.Builder newBuilder() {
        COfficialGetOfflineMsgResp.Builder builder = new COfficialGetOfflineMsgResp.Builder();
        builder.msgDatas = Internal.copyOf("msg_datas", msg_datas);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (msg_datas != null) builder.append(", msg_datas=").append(msg_datas);
        return builder.replace(0, Math.min(2, builder.length()), "COfficialGetOfflineMsgResp{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<COfficialGetOfflineMsgResp, COfficialGetOfflineMsgResp.Builder> {
        /**
         * Starts empty so decode can add to it without a null check, and a message with no entries
         * builds an empty list.
         */
        public List<COfficialMsgContent> msgDatas = Internal.newMutableList();

        public Builder msgDatas(List<COfficialMsgContent> msgDatas) {
            // Null elements are rejected here. The list itself is kept rather than copied, so
            // changes the caller makes to it before build() are seen.
            Internal.checkElementsNotNull(msgDatas);
            this.msgDatas = msgDatas;
        return this;
    }

        @Override
    public COfficialGetOfflineMsgResp build() {
        return new COfficialGetOfflineMsgResp(msgDatas, buildUnknownFields());
    }
    }
}
