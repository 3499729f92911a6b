package com.fenvolin.payment.model;

/** Maps a pay type to the step that pays with it. */
public class PayTypeResolver  {
    public static final int BOUND_CARD_PASSWORD = 4;
    public static final int ALIPAY = 3;
    public static final int WECHAT = 2;
    public static final int BOUND_CARD_SMS = 5;
    public static final int NEW_CARD = 6;

    /** The pay step of a pay type: 0 when it names none. */
    public static int resolve(PayTypeInfo payType, boolean hasPayPassword) {
        if (payType instanceof BankCardTypeInfo) {
            return hasPayPassword ? BOUND_CARD_PASSWORD : BOUND_CARD_SMS;
        }
        if (payType instanceof PayChanelTypeInfo) {
            switch (((PayChanelTypeInfo) payType).channelType) {
                case 0:
                    return NEW_CARD;
                case 1:
                    return ALIPAY;
                case 2:
                    return WECHAT;
                default:
                    return 0;
            }
        }
        return 0;
    }
}
