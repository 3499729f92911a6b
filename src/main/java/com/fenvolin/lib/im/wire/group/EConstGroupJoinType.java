/*
 * Pairs each join mode with its wire number, 1 or 2, and ADAPTER lets Wire read and write them.
 * getValue yields the number, and fromValue maps a number back. Any other input, such as 3, gives
 * null, so callers must check the result.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * How a group is joined: freely, or after the owner checks.
 */
public enum EConstGroupJoinType implements WireEnum {
    PB_GROUP_JOIN_TYPE_FREE(1),
    PB_GROUP_JOIN_TYPE_CHECK(2);

    public static final ProtoAdapter<EConstGroupJoinType> ADAPTER = ProtoAdapter.newEnumAdapter(EConstGroupJoinType.class);

    private final int value;

    EConstGroupJoinType(int value) {
        this.value = value;
    }

    public static EConstGroupJoinType fromValue(int value) {
        switch (value) {
            case 1: return PB_GROUP_JOIN_TYPE_FREE;
            case 2: return PB_GROUP_JOIN_TYPE_CHECK;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
