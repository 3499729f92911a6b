/*
 * Wire message carrying a single optional UINT64 from_uid, which is null when not set. Its adapter
 * handles the bytes, and newBuilder copies from_uid and the unknown fields into a
 * ClearUnreadByUidReqBuilder.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Clears the unread count of the chat with from_uid.
 */
public final class CMsgClearUnreadByUidReq extends Message<CMsgClearUnreadByUidReq, ClearUnreadByUidReqBuilder> {
    public static final ProtoAdapter<CMsgClearUnreadByUidReq> ADAPTER = new CMsgClearUnreadByUidReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long from_uid;

    public CMsgClearUnreadByUidReq(Long from_uid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.from_uid = from_uid;
    }

    @Override
    public ClearUnreadByUidReqBuilder newBuilder() {
        ClearUnreadByUidReqBuilder builder = new ClearUnreadByUidReqBuilder();
        // Only the builder's field uses the camelCase name fromUid, so a rename on either side
        // must be mirrored here and in the adapter.
        builder.fromUid = from_uid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (from_uid != null) builder.append(", from_uid=").append(from_uid);
        // With from_uid = 42 the text is "CMsgClearUnreadByUidReq{from_uid=42}". With from_uid
        // null, the empty builder yields "CMsgClearUnreadByUidReq{}".
        return builder.replace(0, Math.min(2, builder.length()), "CMsgClearUnreadByUidReq{").append('}').toString();
    }
}
