package com.fenvolin.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** A card being bound, as the user typed it. */
public class BindCardInfo implements Parcelable, Serializable {
    public String cardNo;
    public String bankName;
    public String bankCode;
    public String dbcr;
    public String userName;
    public String credentialType;
    public String credentialNum;
    public String validityDate;
    public String cvvNum;
    public String phoneNum;
    public String source;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written as one serialized object, so every field (and subclass) travels whole. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<BindCardInfo> CREATOR = new Parcelable.Creator<BindCardInfo>() {
        public BindCardInfo createFromParcel(Parcel source) {
            return (BindCardInfo) source.readSerializable();
        }

        public BindCardInfo[] newArray(int size) {
            return new BindCardInfo[size];
        }
    };
}
