package com.fenvolin.payment.model;

/** A pay channel: a new card, Alipay or WeChat. */
public class PayChanelTypeInfo extends PayTypeInfo {
    /** 0: pay with a new bank card, 1: Alipay, 2: WeChat. */
    public int channelType;
    public int instId;
    public String instCode;
}
