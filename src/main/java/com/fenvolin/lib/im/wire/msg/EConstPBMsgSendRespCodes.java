/*
 * Wire enum holding two numeric codes, 402011 and 403001. getValue returns the code, and fromValue
 * maps a code back to its constant.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EConstPBMsgSendRespCodes implements WireEnum
{
    PB_MSG_SEND_RESP_USER_BLOCKED(402011),
    PB_MSG_SEND_RESP_USER_CANNOT_SENDMSG(403001);

    public static final ProtoAdapter<EConstPBMsgSendRespCodes> ADAPTER;
    private final int value;

    private EConstPBMsgSendRespCodes(final int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * The values are neither small nor contiguous, so lookup goes by exact match; 402012, for
     * instance, returns null.
     */
    public static EConstPBMsgSendRespCodes fromValue(final int value) {
        switch (value) {
            case 402011: {
                return EConstPBMsgSendRespCodes.PB_MSG_SEND_RESP_USER_BLOCKED;
            }
            case 403001: {
                return EConstPBMsgSendRespCodes.PB_MSG_SEND_RESP_USER_CANNOT_SENDMSG;
            }
            default: {
                return null;
            }
        }
    }

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(EConstPBMsgSendRespCodes.class);
    }
}
