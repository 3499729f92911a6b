package com.fenvolin.payment.model;

/** The host's answer to binding a card. */
public class BindCardResult  {
    public boolean success;
    public String token;
    public String notifyToken;
    public int errorCode;
    public String errorMsg;
}
