package com.fenvolin.payment.model;

/** A bank that the wallet supports. */
public class BankInfo  {
    public String bankName;
    public String bankCode;
    public java.util.ArrayList<CardType> cardTypes = new java.util.ArrayList<CardType>();
}
