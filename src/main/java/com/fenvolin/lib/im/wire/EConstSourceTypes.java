/*
 * Lists the client sources a request can name, each tied to the number written on the wire;
 * fromValue maps a number back to its constant.
 */
package com.fenvolin.lib.im.wire;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Client source of a request: one value per app package (ImHelper maps package names to these).
 */
public enum EConstSourceTypes implements WireEnum {
    CLIENT_TYPE_NATIVE_ANDROID_DAIGOU(1),
    CLIENT_TYPE_NATIVE_ANDROID_BANJIA(2),
    CLIENT_TYPE_NATIVE_ANDROID_FENVOLIN(3),
    CLIENT_TYPE_NATIVE_ANDROID_QUALATOR_BUYER(4),
    CLIENT_TYPE_NATIVE_ANDROID_QUALATOR(5);

    /**
     * Built from the enum class; it writes each constant's getValue as a varint.
     */
    public static final ProtoAdapter<EConstSourceTypes> ADAPTER = ProtoAdapter.newEnumAdapter(EConstSourceTypes.class);

    private final int value;

    EConstSourceTypes(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 1 to 5, such as 0 or 6.
     */
    public static EConstSourceTypes fromValue(int value) {
        switch (value) {
            case 1: return CLIENT_TYPE_NATIVE_ANDROID_DAIGOU;
            case 2: return CLIENT_TYPE_NATIVE_ANDROID_BANJIA;
            case 3: return CLIENT_TYPE_NATIVE_ANDROID_FENVOLIN;
            case 4: return CLIENT_TYPE_NATIVE_ANDROID_QUALATOR_BUYER;
            case 5: return CLIENT_TYPE_NATIVE_ANDROID_QUALATOR;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
