/*
 * Maps the wire numbers 1 and 2 to two enum constants. ADAPTER reads and writes the number
 * returned by getValue.
 */
package com.fenvolin.lib.im.wire.customservice;

import com.squareup.wire.ProtoAdapter;

public enum CSStatusTypes implements com.squareup.wire.WireEnum {
    CSStatusNoHangUp(1),
    CSStatusHangUp(2);

    public static final ProtoAdapter<CSStatusTypes> ADAPTER = ProtoAdapter.newEnumAdapter(CSStatusTypes.class);

    private final int value;

    private CSStatusTypes(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 1 or 2, such as 0, so a caller must check the result
     * before using it.
     */
    public static CSStatusTypes fromValue(int value) {
        switch (value) {
            case 1:
                return CSStatusNoHangUp;
            case 2:
                return CSStatusHangUp;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
