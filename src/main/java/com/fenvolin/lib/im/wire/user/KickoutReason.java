package com.fenvolin.lib.im.wire.user;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Why the server closed a session: the same user logged in elsewhere, or another cause.
 */
public enum KickoutReason implements WireEnum {
    REASON_RELOGIN(1),
    REASON_OTHER(2);

    public static final ProtoAdapter<KickoutReason> ADAPTER = ProtoAdapter.newEnumAdapter(KickoutReason.class);

    private final int value;

    KickoutReason(int value) {
        this.value = value;
    }

    public static KickoutReason fromValue(int value) {
        switch (value) {
            case 1: return REASON_RELOGIN;
            case 2: return REASON_OTHER;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
