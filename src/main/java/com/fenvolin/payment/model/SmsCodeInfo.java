package com.fenvolin.payment.model;

/** The host's answer to sending an SMS code. */
public class SmsCodeInfo  {
    public boolean success;
    public String ticket;
}
