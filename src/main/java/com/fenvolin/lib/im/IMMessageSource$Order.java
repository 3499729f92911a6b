package com.fenvolin.lib.im;

import com.qualator.framework.annotation.Export;

@Export
public class IMMessageSource$Order extends IMMessageSource$CommenProperty {

    /**
     * Order details for an order-type message source, all kept as strings.
     */
    public String mOrderTime;
    public String mOrderStatus;
    public String mOrderRecipients;
}
