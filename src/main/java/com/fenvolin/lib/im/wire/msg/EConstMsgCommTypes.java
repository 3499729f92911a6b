/*
 * Wire enum mapping two named constants to the values 1 and 2 used on the wire. getValue gives the
 * number for encoding, and fromValue maps a number back.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EConstMsgCommTypes implements WireEnum
{
    MSG_COMM_TYPE_HELLO(1),
    MSG_COMM_TYPE_TRANS(2);

    public static final ProtoAdapter<EConstMsgCommTypes> ADAPTER;
    private final int value;
    
    private EConstMsgCommTypes(final int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return this.value;
    }
    
    public static EConstMsgCommTypes fromValue(final int value) {
        switch (value) {
            case 1: {
                return EConstMsgCommTypes.MSG_COMM_TYPE_HELLO;
            }
           
            case 2: {
                return EConstMsgCommTypes.MSG_COMM_TYPE_TRANS;
            }
            // Any other number, including 0, maps to null rather than throwing, so callers must
            // check the result.
            default: {
                return null;
            }
        }
    }
    
    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(EConstMsgCommTypes.class);
    }
}
