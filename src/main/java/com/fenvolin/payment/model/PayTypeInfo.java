/*
 * Holds one pay option and parcels it with its subclass fields, so a bank card or a pay channel
 * keeps its concrete type across a Parcel. writeToParcel writes a kind tag, then the shared
 * fields, then the subclass fields. createFromParcel reads the tag to choose which class to build,
 * then reads in the same order. A new subclass needs its own tag and its fields on both sides.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;


/** One way to pay that the checkout offers. */
public class PayTypeInfo implements Parcelable {
    public String name;
    public String info;
    public String iconUrl;
    /** D debit, C credit. */
    public String dbcr;
    public String platform;
    public String promotionCode;
    /** 2: not usable now. */
    public int status;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Kind tag: 1 for BankCardTypeInfo, 2 for PayChanelTypeInfo, and 0 for a plain PayTypeInfo
        // or any other subclass, whose extra fields are then not written.
        dest.writeInt(this instanceof BankCardTypeInfo ? 1 : this instanceof PayChanelTypeInfo ? 2 : 0);
        dest.writeString(this.name);
        dest.writeString(this.info);
        dest.writeString(this.iconUrl);
        dest.writeString(this.dbcr);
        dest.writeString(this.platform);
        dest.writeString(this.promotionCode);
        dest.writeInt(this.status);
        // After the shared fields come eleven strings for a bank card, or two ints and a string
        // for a channel. The reader below expects exactly these counts in this order.
        if (this instanceof BankCardTypeInfo) {
            BankCardTypeInfo c = (BankCardTypeInfo) this;
            dest.writeString(c.bankCardId);
            dest.writeString(c.bindId);
            dest.writeString(c.cardNo);
            dest.writeString(c.cardNumber);
            dest.writeString(c.cardId);
            dest.writeString(c.cardType);
            dest.writeString(c.cardTypeDesc);
            dest.writeString(c.bankCode);
            dest.writeString(c.bankName);
            dest.writeString(c.bankLogo);
            dest.writeString(c.cardTypeName);
        } else if (this instanceof PayChanelTypeInfo) {
            PayChanelTypeInfo h = (PayChanelTypeInfo) this;
            dest.writeInt(h.channelType);
            dest.writeInt(h.instId);
            dest.writeString(h.instCode);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PayTypeInfo> CREATOR = new Parcelable.Creator<PayTypeInfo>() {
        public PayTypeInfo createFromParcel(Parcel in) {
            // The tag is read first. For example, a tag of 2 builds a PayChanelTypeInfo, and its
            // channelType, instId and instCode are read after the seven shared fields.
            int kind = in.readInt();
            PayTypeInfo v = kind == 1 ? new BankCardTypeInfo() : kind == 2 ? new PayChanelTypeInfo() : new PayTypeInfo();
            v.name = in.readString();
            v.info = in.readString();
            v.iconUrl = in.readString();
            v.dbcr = in.readString();
            v.platform = in.readString();
            v.promotionCode = in.readString();
            v.status = in.readInt();
            if (v instanceof BankCardTypeInfo) {
                BankCardTypeInfo c = (BankCardTypeInfo) v;
                c.bankCardId = in.readString();
                c.bindId = in.readString();
                c.cardNo = in.readString();
                c.cardNumber = in.readString();
                c.cardId = in.readString();
                c.cardType = in.readString();
                c.cardTypeDesc = in.readString();
                c.bankCode = in.readString();
                c.bankName = in.readString();
                c.bankLogo = in.readString();
                c.cardTypeName = in.readString();
            } else if (v instanceof PayChanelTypeInfo) {
                PayChanelTypeInfo h = (PayChanelTypeInfo) v;
                h.channelType = in.readInt();
                h.instId = in.readInt();
                h.instCode = in.readString();
            }
            return v;
        }

        public PayTypeInfo[] newArray(int size) {
            return new PayTypeInfo[size];
        }
    };
}
