/*
 * Holds a bound card's fields plus those of its PayTypeInfo parent, which the custom writeObject
 * and readObject carry through Java serialization.
 */
package com.fenvolin.payment.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** A bank card that the user has bound; its detail page gets it as Serializable. */
public class BankCardTypeInfo extends PayTypeInfo implements Serializable {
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

    /** PayTypeInfo is no Serializable: its fields are written here. */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // The inherited fields go as one Object array after the class's own fields, and readObject
        // must read them back at the same indexes.
        out.writeObject(new Object[]{name, info, iconUrl, dbcr, platform, promotionCode, status});
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Object[] base = (Object[]) in.readObject();
        name = (String) base[0];
        info = (String) base[1];
        iconUrl = (String) base[2];
        dbcr = (String) base[3];
        platform = (String) base[4];
        promotionCode = (String) base[5];
        // Index 6 holds status, cast to Integer; the other six are strings.
        status = (Integer) base[6];
    }
}
