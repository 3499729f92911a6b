package com.fenvolin.lib.im.wire;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Kind of server packet: the answer to a request (its seq echoes the request) or a pushed notify.
 */
public enum EConstPackTypes implements WireEnum {
    PACK_TYPE_RESPONSE(1),
    PACK_TYPE_NOTIFY(2);

    public static final ProtoAdapter<EConstPackTypes> ADAPTER = ProtoAdapter.newEnumAdapter(EConstPackTypes.class);

    private final int value;

    EConstPackTypes(int value) {
        this.value = value;
    }

    public static EConstPackTypes fromValue(int value) {
        switch (value) {
            case 1: return PACK_TYPE_RESPONSE;
            case 2: return PACK_TYPE_NOTIFY;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
