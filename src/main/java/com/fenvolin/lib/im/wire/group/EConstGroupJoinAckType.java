/*
 * Maps the two join-answer codes to enum constants and back. getValue gives the wire number, and
 * fromValue turns a number into a constant. fromValue returns null for anything other than 1 or 2,
 * so fromValue(0) is null and callers must check for it.
 */
package com.fenvolin.lib.im.wire.group;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Answer of a group owner to a join request.
 */
public enum EConstGroupJoinAckType implements WireEnum {
    PB_GROUP_JOIN_ACK_YES(1),
    PB_GROUP_JOIN_ACK_NO(2);

    public static final ProtoAdapter<EConstGroupJoinAckType> ADAPTER = ProtoAdapter.newEnumAdapter(EConstGroupJoinAckType.class);

    private final int value;

    EConstGroupJoinAckType(int value) {
        this.value = value;
    }

    public static EConstGroupJoinAckType fromValue(int value) {
        switch (value) {
            case 1: return PB_GROUP_JOIN_ACK_YES;
            case 2: return PB_GROUP_JOIN_ACK_NO;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
