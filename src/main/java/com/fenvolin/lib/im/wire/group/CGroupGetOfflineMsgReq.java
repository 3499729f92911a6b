/*
 * Holds an immutable request naming a group id (gid), a message id (nid) and a count for paging
 * offline group messages. CGroupGetOfflineMsgReqAdapter turns it to and from protobuf bytes, and
 * newBuilder copies it into a GroupGetOfflineMsgReqBuilder so a changed copy can be built.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Asks a page of offline group messages after nid.
 */
public final class CGroupGetOfflineMsgReq extends Message<CGroupGetOfflineMsgReq, GroupGetOfflineMsgReqBuilder> {
    /**
     * The constructor hands this shared adapter to the base Message, and tags 1 to 3 below must
     * match the adapter's cases.
     */
    public static final ProtoAdapter<CGroupGetOfflineMsgReq> ADAPTER = new CGroupGetOfflineMsgReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long gid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long nid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer count;

    /**
     * Any argument may be null, meaning the field is absent; the adapter then writes nothing for
     * it.
     */
    public CGroupGetOfflineMsgReq(Long gid, Long nid, Integer count, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.gid = gid;
        this.nid = nid;
        this.count = count;
    }

    @Override
    public GroupGetOfflineMsgReqBuilder newBuilder() {
        GroupGetOfflineMsgReqBuilder builder = new GroupGetOfflineMsgReqBuilder();
        builder.gid = gid;
        builder.nid = nid;
        builder.count = count;
        // Unknown tags are carried over so a message rebuilt from the builder still writes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (gid != null) builder.append(", gid=").append(gid);
        if (nid != null) builder.append(", nid=").append(nid);
        if (count != null) builder.append(", count=").append(count);
        // Each present field adds a leading ', ', and replace swaps the first two characters for
        // the prefix: gid=5 alone gives 'CGroupGetOfflineMsgReq{gid=5}'. With no fields set,
        // replace(0, 0, ...) just inserts the prefix, giving 'CGroupGetOfflineMsgReq{}'.
        return builder.replace(0, Math.min(2, builder.length()), "CGroupGetOfflineMsgReq{").append('}').toString();
    }
}
