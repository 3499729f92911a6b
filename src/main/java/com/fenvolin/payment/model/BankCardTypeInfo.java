package com.fenvolin.payment.model;

/** A bank card that the user has bound. */
public class BankCardTypeInfo extends PayTypeInfo {
    public String bankCardId;
    public String bindId;
    public String cardNo;
    public String cardNumber;
    public String cardId;
    public String cardType;
    public String cardTypeDesc;
    public String bankCode;
    public String bankName;
    public String bankLogo;
    public String cardTypeName;
}
