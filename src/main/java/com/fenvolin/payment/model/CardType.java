package com.fenvolin.payment.model;

/** A card type (debit, credit) that a bank supports. */
public class CardType  {
    public String name;
    public String dbcr;
    public String typeName;
}
