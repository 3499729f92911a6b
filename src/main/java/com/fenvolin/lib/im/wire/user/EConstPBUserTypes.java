/*
 * Maps two account kinds to wire numbers 1 and 2. ADAPTER writes getValue as the enum number and
 * reads numbers back by way of fromValue.
 */
package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Kind of account that logs in.
 */
public enum EConstPBUserTypes implements WireEnum {
    PB_USER_TYPE_BUYERS(1),
    PB_USER_TYPE_SELLER(2);

    public static final ProtoAdapter<EConstPBUserTypes> ADAPTER = ProtoAdapter.newEnumAdapter(EConstPBUserTypes.class);

    private final int value;

    EConstPBUserTypes(int value) {
        this.value = value;
    }

    /**
     * fromValue(2) gives PB_USER_TYPE_SELLER; any number other than 1 or 2, 0 included, gives null
     * rather than an exception.
     */
    public static EConstPBUserTypes fromValue(int value) {
        switch (value) {
            case 1: return PB_USER_TYPE_BUYERS;
            case 2: return PB_USER_TYPE_SELLER;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
