package com.fenvolin.payment.model;

import java.io.Serializable;

/** The order being paid. */
public class PaymentInfo implements Serializable {
    public String token;
    public String title;
    /** Amount in yuan as the host writes it. */
    public String totalAmount;
    public String originalAmount;
}
