/*
 * Wire enum pairing four named constants with the values 1 to 4. getValue yields the number to
 * encode, and fromValue maps it back through a switch with one case per constant.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EConstMsgTypes implements WireEnum
{
    MSG_TYPE_NORMAL(1),
    MSG_TYPE_AOTOMSG(2),
    MSG_TYPE_SYSTEM(3),
    MSG_MEDIA_TYPE_OFFICIAL(4);

    public static final ProtoAdapter<EConstMsgTypes> ADAPTER;
    private final int value;
    
    private EConstMsgTypes(final int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return this.value;
    }
    
    public static EConstMsgTypes fromValue(final int value) {
        switch (value) {
            case 1: {
                return EConstMsgTypes.MSG_TYPE_NORMAL;
            }
            case 2: {
                return EConstMsgTypes.MSG_TYPE_AOTOMSG;
            }
            case 3: {
                return EConstMsgTypes.MSG_TYPE_SYSTEM;
            }
            case 4: {
                return EConstMsgTypes.MSG_MEDIA_TYPE_OFFICIAL;
            }
            // 0, negative numbers and anything above 4 return null, so a decoded number maps to a
            // constant only when it matches a case.
            default: {
                return null;
            }
        }
    }
    
    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(EConstMsgTypes.class);
    }
}
