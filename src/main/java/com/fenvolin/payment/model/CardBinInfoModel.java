/*
 * Carries a card number's bank and type details between Android components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order,
 * because a Parcel holds values without names. A new field has to go at the same place in both.
 */
package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;


/** What a card number tells: its bank and type. */
public class CardBinInfoModel implements Parcelable {
    public String cardNo;
    public String cardNumber;
    public String cardType;
    public String cardTypeDesc;
    public String cardTypeName;
    public String bankCode;
    public String bankName;
    public String bankLogo;
    public boolean bound;
    public boolean readOnly;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardNo);
        dest.writeString(this.cardNumber);
        dest.writeString(this.cardType);
        dest.writeString(this.cardTypeDesc);
        dest.writeString(this.cardTypeName);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.bankLogo);
        // The two flags go as ints, true as 1 and false as 0, and the reader treats any nonzero
        // int as true.
        dest.writeInt(this.bound ? 1 : 0);
        dest.writeInt(this.readOnly ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the model by reading back exactly what writeToParcel wrote: the eight strings
     * first, then the two flags.
     */
    public static final Parcelable.Creator<CardBinInfoModel> CREATOR = new Parcelable.Creator<CardBinInfoModel>() {
        public CardBinInfoModel createFromParcel(Parcel in) {
            CardBinInfoModel v = new CardBinInfoModel();
            v.cardNo = in.readString();
            v.cardNumber = in.readString();
            v.cardType = in.readString();
            v.cardTypeDesc = in.readString();
            v.cardTypeName = in.readString();
            v.bankCode = in.readString();
            v.bankName = in.readString();
            v.bankLogo = in.readString();
            v.bound = in.readInt() != 0;
            v.readOnly = in.readInt() != 0;
            return v;
        }

        public CardBinInfoModel[] newArray(int size) {
            return new CardBinInfoModel[size];
        }
    };
}
