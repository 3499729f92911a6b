/*
 * Wire enum pairing six named constants with the contiguous values 1 to 6. getValue supplies the
 * encoded number, and fromValue does the reverse lookup through an explicit switch.
 */
package com.fenvolin.lib.im.wire.msg;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EConstMsgMediaTypes implements WireEnum
{
    MSG_MEDIA_TYPE_TEXT(1),
    MSG_MEDIA_TYPE_IMG(2),
    MSG_MEDIA_TYPE_AUDIO(3),
    MSG_MEDIA_TYPE_MULT_MEDIA(4),
    MSG_MEDIA_TYPE_COVER(5),
    MSG_MEDIA_TYPE_COUPON(6);

    public static final ProtoAdapter<EConstMsgMediaTypes> ADAPTER;
    private final int value;
    
    private EConstMsgMediaTypes(final int value) {
        this.value = value;
    }
    
    @Override
    public int getValue() {
        return this.value;
    }
    
    /**
     * Adding a constant needs both the enum entry and a matching case here; without the case,
     * fromValue returns null for the new number.
     */
    public static EConstMsgMediaTypes fromValue(final int value) {
        switch (value) {
            case 1: {
                return EConstMsgMediaTypes.MSG_MEDIA_TYPE_TEXT;
            }
            case 2: {
                return EConstMsgMediaTypes.MSG_MEDIA_TYPE_IMG;
            }
            case 3: {
                return EConstMsgMediaTypes.MSG_MEDIA_TYPE_AUDIO;
            }
            case 4: {
                return EConstMsgMediaTypes.MSG_MEDIA_TYPE_MULT_MEDIA;
            }
            case 5: {
                return EConstMsgMediaTypes.MSG_MEDIA_TYPE_COVER;
            }
            case 6: {
                return EConstMsgMediaTypes.MSG_MEDIA_TYPE_COUPON;
            }
            default: {
                return null;
            }
        }
    }
    
    static {
        // newEnumAdapter builds the adapter reflectively from this enum class, which relies on the
        // public static fromValue(int) above keeping its signature.
        ADAPTER = ProtoAdapter.newEnumAdapter(EConstMsgMediaTypes.class);
    }
}
