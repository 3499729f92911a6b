package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** What a card number tells: its bank and type. */
public class CardBinInfoModel implements Parcelable, Serializable {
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
    public int describeContents() {
        return 0;
    }

    /** Written as one serialized object, so every field (and subclass) travels whole. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<CardBinInfoModel> CREATOR = new Parcelable.Creator<CardBinInfoModel>() {
        public CardBinInfoModel createFromParcel(Parcel source) {
            return (CardBinInfoModel) source.readSerializable();
        }

        public CardBinInfoModel[] newArray(int size) {
            return new CardBinInfoModel[size];
        }
    };
}
