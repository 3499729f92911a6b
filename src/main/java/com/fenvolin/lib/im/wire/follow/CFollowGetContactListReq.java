/*
 * Request for a page of contacts. It carries index and count as unsigned 32-bit values under tags
 * 1 and 2, and here as an unsigned 64-bit value under tag 3. All three are optional and stored as
 * given. newBuilder copies them with the unknown fields into a builder, and toString prints only
 * the ones that are set.
 */
package com.fenvolin.lib.im.wire.follow;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import okio.ByteString;

/**
 * Asks a page of contacts changed after time here.
 */
public final class CFollowGetContactListReq extends Message<CFollowGetContactListReq, FollowGetContactListReqBuilder> {
    public static final ProtoAdapter<CFollowGetContactListReq> ADAPTER = new CFollowGetContactListReqAdapter();

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer index;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer count;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long here;

    public CFollowGetContactListReq(Integer index, Integer count, Long here, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.index = index;
        this.count = count;
        this.here = here;
    }

    @Override
    public FollowGetContactListReqBuilder newBuilder() {
        FollowGetContactListReqBuilder builder = new FollowGetContactListReqBuilder();
        builder.index = index;
        builder.count = count;
        builder.here = here;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (index != null) builder.append(", index=").append(index);
        if (count != null) builder.append(", count=").append(count);
        if (here != null) builder.append(", here=").append(here);
        // Example: index 0 and count 20 with here null give ", index=0, count=20"; swapping the
        // leading ", " for the prefix yields "CFollowGetContactListReq{index=0, count=20}".
        return builder.replace(0, Math.min(2, builder.length()), "CFollowGetContactListReq{").append('}').toString();
    }
}
